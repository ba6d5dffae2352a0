package unnamed;

import java.util.Collection;

/** Stand-in of a ba6 provider that fills a collection itself (a) and tells whether it has no items (b). */
public interface ea6 extends ba6 {
    void a(y43 context, Collection destination);

    boolean b(y43 context);
}
