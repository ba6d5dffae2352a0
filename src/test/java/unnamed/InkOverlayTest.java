/*
 * Tests the ink overlay under Robolectric, using a GLES20 shadow that logs scissor boxes, clears
 * and point draws as strings. The main test queues a point and a stroke before the overlay is
 * attached, then checks how the next frame draws and reports them. It also covers how a touch down
 * clears the front buffer and how detach releases the surface. The other tests cover
 * computeScissorBox's padding, corner mapping and clamping, StrokeQueue's hand-off of pending
 * items, and how surface builder and transaction calls reach SurfaceControlImpl.
 */
package unnamed;

import static org.junit.Assert.*;
import static java.time.Duration.ofMillis;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.hardware.HardwareBuffer;
import android.opengl.GLES20;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import androidx.graphics.surface.SurfaceControlCompat;
import androidx.graphics.surface.SurfaceControlImpl;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = InkOverlayTest.GlLog.class)
public class InkOverlayTest {
    @Implements(GLES20.class)
    public static class GlLog extends ShadowGLES20 {
        /**
         * Shared across tests and never reset automatically, so the main test clears it just
         * before the frame it checks.
         */
        static final List<String> calls = new ArrayList<>();
        @Implementation protected static void glScissor(int x, int y, int w, int h) { calls.add("box " + x + "," + y + "," + w + "," + h); }
        @Implementation protected static void glClear(int mask) { calls.add("clear"); }
        /**
         * Only GL_POINTS draws are logged, with their point count.
         */
        @Implementation protected static void glDrawArrays(int mode, int first, int count) { if (mode == GLES20.GL_POINTS) calls.add("draw " + count); }
    }

    /**
     * Builds one stroke point from x,y pairs with fixed color and size arguments. A null time
     * means the point carries no timestamp.
     */
    static StrokePoint point(Long time, float... xy) { return new StrokePoint(xy, 0xFF000000, 4, time); }

    @Test
    public void drawsQueuedInkInOrderReportsTimesClearsAndDetaches() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        List<String> stats = new ArrayList<>();
        InkOverlay overlay = new InkOverlay(activity, new StatsCollector() {
            public void recordRender(long queueDelay, long renderTime) { stats.add("render " + queueDelay + " " + renderTime); }
            // Logs the frame start relative to the current uptime, which is 0 while the shadow
            // clock stands still.
            public void recordLatency(long pointTime, long frameStart) { stats.add("latency " + pointTime + " " + (frameStart - SystemClock.uptimeMillis())); }
        });
        overlay.addPoint(point(130L, 10, 20));
        // The first point waits 15 ms here and 5 more below, giving the queue delay of 20 in the
        // render entry.
        ShadowSystemClock.advanceBy(ofMillis(15));
        overlay.updateStroke(new StrokeId(1), Arrays.asList(point(900L, 30, 30, 40, 30), point(null, 50, 30)));
        overlay.attachTo(container);
        // Attaching adds the surface view to the container with MATCH_PARENT (-1) in both
        // directions.
        assertSame(container, overlay.surfaceView.getParent());
        assertEquals(-1, overlay.surfaceView.getLayoutParams().width);
        assertEquals(-1, overlay.surfaceView.getLayoutParams().height);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowSystemClock.advanceBy(ofMillis(5));
        GlLog.calls.clear();
        // Adding a point draws everything pending in order. The first point (10,20) is boxed at
        // 7..13 by 17..23, giving "box 7,17,6,6". The stroke over x 30..50 at y 30 gives a box 26
        // wide, then a clear, then draws of 2 and 1 points. The new point at (60,70) gives "box
        // 57,67,6,6".
        overlay.addPoint(point(null, 60, 70));
        assertEquals(Arrays.asList("box 7,17,6,6", "draw 1", "box 27,27,26,6", "clear", "draw 2", "draw 1", "box 57,67,6,6", "draw 1"), GlLog.calls);
        // There is one render entry: 20 ms of queue delay and 0 ms of render time. There is one
        // latency entry, for the only point item that carried a time (130).
        assertEquals(Arrays.asList("render 20 0", "latency 130 0"), stats);

        overlay.clear();
        SurfaceControlCompat front = overlay.surfaceControl;
        HardwareBuffer buffer = HardwareBuffer.create(1, 1, HardwareBuffer.RGBA_8888, 1, HardwareBuffer.USAGE_GPU_COLOR_OUTPUT);
        // Gives the front surface a buffer so the next step has something to drop.
        new SurfaceControlCompat.Transaction().setBuffer(front, buffer, null, null).commit();
        assertSame(buffer, front.getSurfaceControl().buffer);
        // A touch down clears the front surface's buffer.
        overlay.onMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertNull(front.getSurfaceControl().buffer);
        buffer.close();

        // Detach invalidates the surface control and drops both the surface and the renderer. A
        // second detach and a later addPoint change nothing: the container stays empty and no new
        // stats appear.
        overlay.detach();
        assertFalse(front.isValid());
        assertNull(overlay.surfaceControl);
        assertNull(overlay.renderer);
        overlay.detach();
        overlay.addPoint(point(1L, 1, 1));
        assertEquals(0, container.getChildCount());
        assertEquals(2, stats.size());
    }

    @Test
    public void scissorBoxPadsMapsAllCornersAndClamps() {
        InkOverlay.Companion c = InkOverlay.Companion;
        float[] m = new float[16];
        android.opengl.Matrix.setIdentityM(m, 0);
        // With padding 0, x spans -2.2..9.1 and is extended by one pixel on each side, giving
        // -4..11. The left edge is clamped to 0, which gives x 0 and width 11. y 5 becomes 4..6.
        assertEquals(new InkOverlay.ScissorBox(0, 4, 11, 2), c.computeScissorBox(new float[] {-2.2f, 5, 9.1f, 5}, 0, m, 100, 100));
        // Padding 20 extends the point by 11 on each side, giving 84..106. That range is clamped
        // to the surface edges of 100 for width and 90 for height, so width is 16 and height is 6.
        assertEquals(new InkOverlay.ScissorBox(84, 84, 16, 6), c.computeScissorBox(new float[] {95, 95}, 20, m, 100, 90));
        m[1] = 1;
        m[4] = -1;
        m[12] = 50;
        // The matrix maps x' = x − y + 50 and y' = x + y. The padded point spans 7..13 by 17..23,
        // and mapping all four corners gives x 34..46 and y 24..36, hence (34,24,12,12).
        assertEquals(new InkOverlay.ScissorBox(34, 24, 12, 12), c.computeScissorBox(new float[] {10, 20}, 4, m, 100, 100));
    }

    @Test
    public void queueHandsItemsOverInOrderOnceAndStrokeRegionCoversOldInk() {
        int[] asked = {0};
        // The callback runs once for each add or update, which is how the queue asks for a frame.
        StrokeQueue queue = new StrokeQueue(() -> { asked[0]++; return Unit.INSTANCE; });
        StrokeId id = new StrokeId(7);
        queue.update(id, Arrays.asList(point(null, 1, 2)), 1);
        queue.add(point(5L, 3, 4), 2);
        queue.update(new StrokeId(7), Arrays.asList(point(null, 5, 6), point(null, 7, 8)), 3);
        List<FrameItem> items = queue.getPending();
        assertEquals(3, asked[0]);
        assertEquals(3, items.size());
        // Items are returned in insertion order, each keeping the time passed when it was queued.
        for (int i = 0; i < 3; i++) assertEquals(i + 1, items.get(i).getQueuedAt());
        assertTrue(items.get(1) instanceof FrameItem.PointItem);
        FrameItem.StrokeItem last = (FrameItem.StrokeItem) items.get(2);
        // The region of a repeated stroke lists the new points followed by the previous ones, so
        // the redraw also covers the old ink.
        assertArrayEquals(new float[] {5, 6, 7, 8, 1, 2}, last.getRegion().getPoints(), 0);
        assertEquals(2, last.getStrokePoints().size());
        // getPending hands over the items only once, leaving the queue empty.
        assertTrue(queue.getPending().isEmpty());
        queue.add(point(null, 1, 1), 4);
        queue.clear();
        assertTrue(queue.getPending().isEmpty());
        queue.update(id, Arrays.asList(point(null, 9, 9)), 5);
        // After clear, the earlier points of stroke 7 are forgotten, so the region holds only the
        // new point.
        assertArrayEquals(new float[] {9, 9}, ((FrameItem.StrokeItem) queue.getPending().get(0)).getRegion().getPoints(), 0);
    }

    @Test
    public void surfaceBuilderAndTransactionForwardAndCommitClearsPendingLayers() {
        // The builder forwards its name and parent to the underlying SurfaceControlImpl.
        SurfaceControlCompat parent = new SurfaceControlCompat.Builder().setName("p").build();
        SurfaceControlCompat child = new SurfaceControlCompat.Builder().setName("c").setParent(parent).build();
        SurfaceControlImpl c = child.getSurfaceControl();
        assertSame(parent.getSurfaceControl(), c.parent);
        SurfaceControlCompat.Transaction t = new SurfaceControlCompat.Transaction();
        t.setLayer(child, 3).setVisible(child, false).reparent(child, null).setBufferTransform(child, 4).setAlphaAndDataSpace(child, 0.5f, 1, 2);
        // Layers are held in the transaction until commit, which applies them and then empties the
        // map.
        assertEquals(Integer.valueOf(3), t.getPendingLayers().get(child));
        t.commit();
        assertTrue(t.getPendingLayers().isEmpty());
        assertEquals(3, c.layer);
        assertEquals(4, c.bufferTransform);
        assertEquals(0.5f, c.alpha, 0);
        assertFalse(c.visible);
        assertNull(c.parent);
    }
}
