package unnamed;

/** Stand-in of the media item type a PositionInfo holds (types only). */
public interface TrackFormat {
}
