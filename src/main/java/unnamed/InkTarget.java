package unnamed;

import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.List;

/**
 * An ink drawing surface: takes points and whole strokes, reacts to motion, clears, and is attached
 * to and detached from a container.
 */
public interface InkTarget {
    void addPoint(StrokePoint point);

    void updateStroke(StrokeId strokeId, List points);

    void onMotionEvent(MotionEvent event);

    void clear();

    void attachTo(ViewGroup container);

    void detach();
}
