/*
 * Immutable record of window, period and item indices, an item, a period id and two millisecond
 * positions.
 */
package unnamed;

public final class PositionInfo {
    public final long contentPositionMs;
    public final int mediaItemIndex;
    public final Object periodUid;
    public final int periodIndex;
    public final long positionMs;
    public final TrackFormat mediaItem;
    public final int windowIndex;

    public PositionInfo(int windowIndex) {
        // Window-only form: period index -1, item and period id null, item index 0, and both
        // positions set to the same sentinel value.
        this(windowIndex, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
    }

    public PositionInfo(int windowIndex, int periodIndex, TrackFormat mediaItem, int mediaItemIndex, Object periodUid, long positionMs, long contentPositionMs) {
        this.windowIndex = windowIndex;
        this.periodIndex = periodIndex;
        this.mediaItem = mediaItem;
        this.mediaItemIndex = mediaItemIndex;
        this.periodUid = periodUid;
        this.positionMs = positionMs;
        this.contentPositionMs = contentPositionMs;
    }
}
