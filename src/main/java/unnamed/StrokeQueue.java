package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Items waiting for the next frame, in the order they came. Every add or update asks for a frame
 * through the redraw callback; getPending hands the items over and empties the queue.
 */
public final class StrokeQueue {
    private final Function0<Unit> redraw;
    private final List<FrameItem> pending = new ArrayList<>();
    // Points last queued for each stroke, so an update's region also covers the stroke's old ink.
    private final Map<StrokeId, List<StrokePoint>> strokes = new HashMap<>();

    public StrokeQueue(Function0<Unit> redraw) {
        this.redraw = redraw;
    }

    public void add(StrokePoint point, long queuedAt) {
        synchronized (this) {
            this.pending.add(new FrameItem.PointItem(point, queuedAt));
        }
        this.redraw.invoke();
    }

    public void update(StrokeId strokeId, List<StrokePoint> points, long queuedAt) {
        synchronized (this) {
            List<StrokePoint> previous = this.strokes.put(strokeId, new ArrayList<>(points));
            List<StrokePoint> covered = new ArrayList<>(points);
            if (previous != null) {
                covered.addAll(previous);
            }
            this.pending.add(new FrameItem.StrokeItem(regionOf(covered), points, queuedAt));
        }
        this.redraw.invoke();
    }

    public synchronized void clear() {
        this.pending.clear();
        this.strokes.clear();
    }

    public synchronized List<FrameItem> getPending() {
        List<FrameItem> items = new ArrayList<>(this.pending);
        this.pending.clear();
        return items;
    }

    // All x,y pairs of the given points, with the widest width, so padding covers every one.
    private static StrokePoint regionOf(List<StrokePoint> points) {
        int size = 0;
        float width = 0.0f;
        for (StrokePoint point : points) {
            size += point.getPoints().length;
            width = Math.max(width, point.getWidth());
        }
        float[] flat = new float[size];
        int offset = 0;
        for (StrokePoint point : points) {
            System.arraycopy(point.getPoints(), 0, flat, offset, point.getPoints().length);
            offset += point.getPoints().length;
        }
        return new StrokePoint(flat, 0, width, null);
    }
}
