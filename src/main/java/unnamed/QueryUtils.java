package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class QueryUtils {

    /**
     * Appends to dest and never clears it, so earlier entries and duplicates stay.
     */
    public static final void collectInto(
            ba6 provider,
            y43 ctx,
            Collection dest
    ) {
        if (provider == null
                || ctx == null
                || dest == null) {
            throw new NullPointerException();
        } else {
            // ea6 providers fill dest themselves. Other providers return a collection from c(ctx),
            // which is appended whole.
            if (provider instanceof ea6) {
                ea6 replaceable = (ea6) provider;
                replaceable.a(ctx, dest);

            } else {
                Collection items = provider.c(ctx);
                dest.addAll(items);

            }
        }
    }

    public static final boolean isEmptyFor(ba6 provider, y43 ctx) {
        if (provider == null || ctx == null) {
            throw new NullPointerException();
        } else if (provider instanceof ea6) {
            ea6 replaceable = (ea6) provider;
            return replaceable.b(ctx);
        } else {
            // Without ea6, every item is collected just to test for emptiness.
            List result = collectAll(provider, ctx);
            return result.isEmpty();
        }
    }

    public static final List collectAll(ba6 provider, y43 ctx) {
        if (provider == null || ctx == null) {
            throw new NullPointerException();
        } else {
            ArrayList destination = new ArrayList();
            collectInto(provider, ctx, destination);
            return destination;
        }
    }
}
