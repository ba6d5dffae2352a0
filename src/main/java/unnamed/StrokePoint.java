package unnamed;

/**
 * One piece of ink: x,y pairs in view coordinates, an ARGB brush colour, a width in pixels and the
 * uptime timestamp of its input, or null when it has none.
 */
public final class StrokePoint {
    public final float[] points;
    public final int brush;
    public final float width;
    public final Long timestamp;

    public StrokePoint(float[] points, int brush, float width, Long timestamp) {
        this.points = points;
        this.brush = brush;
        this.width = width;
        this.timestamp = timestamp;
    }

    public final float[] getPoints() {
        return this.points;
    }

    public final int getBrush() {
        return this.brush;
    }

    public final float getWidth() {
        return this.width;
    }

    public final Long getTimestamp() {
        return this.timestamp;
    }
}
