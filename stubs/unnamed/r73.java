package unnamed;

import android.hardware.HardwareBuffer;

/**
 * Stand-in of a buffer release callback: the compositor calls it with a buffer it no longer shows.
 */
public interface r73 {
    void a(HardwareBuffer releasedBuffer);
}
