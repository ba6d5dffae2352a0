package unnamed;

import java.util.List;

/**
 * One queued piece of work for the next frame, stamped with the uptime at which it was queued.
 */
public abstract class FrameItem {
    public final long queuedAt;

    FrameItem(long queuedAt) {
        this.queuedAt = queuedAt;
    }

    public final long getQueuedAt() {
        return this.queuedAt;
    }

    /** A single point drawn over what is already there. */
    public static final class PointItem extends FrameItem {
        public final StrokePoint point;

        public PointItem(StrokePoint point, long queuedAt) {
            super(queuedAt);
            this.point = point;
        }

        public final StrokePoint getPoint() {
            return this.point;
        }
    }

    /** A whole stroke redrawn after its region is cleared. */
    public static final class StrokeItem extends FrameItem {
        public final StrokePoint region;
        public final List<StrokePoint> strokePoints;

        public StrokeItem(StrokePoint region, List<StrokePoint> strokePoints, long queuedAt) {
            super(queuedAt);
            this.region = region;
            this.strokePoints = strokePoints;
        }

        public final StrokePoint getRegion() {
            return this.region;
        }

        public final List<StrokePoint> getStrokePoints() {
            return this.strokePoints;
        }
    }
}
