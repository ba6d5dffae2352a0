/*
 * Draws low-latency ink on a translucent SurfaceView stacked above its container, using a
 * front-buffered GL renderer. addPoint and updateStroke stamp input with uptime and push it into
 * the stroke queue, whose callback asks the renderer for a redraw. The frame callback then reads
 * the pending items and scissors each one to its bounds, so only that area is cleared or drawn.
 * Rendering and input share two volatile fields: the front-buffer surface control captured on each
 * transaction, and the newest point timestamp that onFrameStart reports as latency. attachTo
 * creates the renderer; detach releases it and removes the view.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.graphics.surface.SurfaceControlCompat;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

public final class InkOverlay implements InkTarget {
    public static final Companion Companion = new Companion(null);
    /**
     * Null until attachTo and again after detach; requestRedraw, clear and detach each check for
     * null before using it.
     */
    public GlRenderer renderer;
    /**
     * Written from the renderer's transaction callback and read by onMotionEvent, hence volatile;
     * null before the first transaction and after detach.
     */
    public volatile SurfaceControlCompat surfaceControl;
    /**
     * Newest PointItem timestamp of the last non-empty frame, or null. drawStrokes sets it at the
     * end of a frame and onFrameStart reports latency against it.
     */
    public volatile Long pendingFrameTime;
    public final StatsCollector statsSink;
    public final SurfaceView surfaceView;
    public final InkRenderer strokeRenderer;
    public final StrokeQueue strokeQueue;
    public final GlRenderer.RendererCallback frameCallback;

    public InkOverlay(Context context, StatsCollector statsSink) {
        this.statsSink = statsSink;
        SurfaceView view = new SurfaceView(context);
        view.setZOrderOnTop(true);
        // The translucent format's alpha channel lets cleared pixels show the content underneath.
        view.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        view.setClickable(false);
        view.setFocusable(false);
        this.surfaceView = view;
        this.strokeRenderer = new InkRenderer();
        // Whatever the queue triggers through this callback becomes a render request, and it does
        // nothing while no renderer exists.
        this.strokeQueue = new StrokeQueue(() -> requestRedraw(this));
        this.frameCallback = new GlRenderer.RendererCallback() {
            // Reused across frames. setupViewport overwrites both matrices each time it runs, and
            // drawPoint reads mvpMatrix, so points can only be drawn after setupViewport has run
            // for the frame.
            public final float[] projectionMatrix = new float[16];
            public final float[] mvpMatrix = new float[16];

            @Override
            public void onFrameStart(SurfaceControlCompat frontBufferSurfaceControl, SurfaceControlCompat.Transaction transaction) {
                // Records latency from the newest drawn point's input time to now. Nothing is
                // recorded when the previous frame had no pending items, because drawStrokes then
                // left the field null.
                Long pendingTime = InkOverlay.getPendingFrameTime(InkOverlay.this);
                if (pendingTime != null) {
                    InkOverlay.getStatsSink(InkOverlay.this).recordLatency(pendingTime.longValue(), SystemClock.uptimeMillis());
                }
            }

            @Override
            public void drawFrame(GlContext context, int frameNumber, int frameEnd, ViewportSize viewport, float[] viewMatrix, Object state) {
                // State is always Unit here because requestRedraw only ever passes Unit.INSTANCE.
                drawStrokes(context, frameNumber, frameEnd, viewport, viewMatrix, (Unit) state);
            }

            @Override
            public void onTransaction(SurfaceControlCompat backPressureSurfaceControl, SurfaceControlCompat frontBufferSurfaceControl, SurfaceControlCompat.Transaction transaction) {
                // Keeps the front-buffer control so onMotionEvent can later clear its buffer
                // outside the render path.
                InkOverlay.setSurfaceControl(InkOverlay.this, frontBufferSurfaceControl);
                transaction.setBuffer(frontBufferSurfaceControl, null, null, null);
            }

            @Override
            public void clearFrame(GlContext context, int frameNumber, int frameStart, ViewportSize viewport, float[] viewMatrix, Collection states) {
                // The clear is to fully transparent black.
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }

            public final void drawPoint(StrokePoint point) {
                // Draws with the projection-times-view matrix that setupViewport built for this
                // frame.
                InkOverlay.getStrokeRenderer(InkOverlay.this).draw(this.mvpMatrix, point.getPoints(), point.getBrush(), point.getWidth());
            }

            // Returns the largest non-null timestamp among the PointItems, or null when none has
            // one; StrokeItems are ignored. For timestamps 10, null and 15 it returns 15.
            public final Long latestPendingTime(List<? extends FrameItem> list) {
                Long l = null;
                for (FrameItem element : list) {
                    FrameItem.PointItem pointItem = element instanceof FrameItem.PointItem ? (FrameItem.PointItem) element : null;
                    StrokePoint strokePoint = pointItem != null ? pointItem.getPoint() : null;
                    if (strokePoint != null) {
                        Long timestamp = strokePoint.getTimestamp();
                        if (timestamp != null) {
                            long value = timestamp.longValue();
                            l = l != null ? Long.valueOf(Math.max(l.longValue(), value)) : Long.valueOf(value);
                        }
                    }
                }
                return l;
            }

            public void drawStrokes(GlContext context, int frameNumber, int frameEnd, ViewportSize viewport, float[] viewMatrix, Unit state) {
                // Taken before any GL work so the stats can be split into queue wait (this start
                // minus the first item's queue time) and render time (now minus this start).
                long renderStartTimeMs = SystemClock.uptimeMillis();
                List<FrameItem> items = InkOverlay.getStrokeQueue(InkOverlay.this).getPending();
                // With nothing to draw, the latency marker is cleared and no render stats are
                // sent.
                if (items.isEmpty()) {
                    InkOverlay.setPendingFrameTime(InkOverlay.this, null);
                    return;
                }
                // The viewport and matrices are set once per frame, before any item draws.
                setupViewport(viewport, viewMatrix);
                Iterator<FrameItem> it = items.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        // The scissor test is switched off so later clears cover the whole
                        // surface.
                        GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
                        InkOverlay.getStatsSink(InkOverlay.this).recordRender(renderStartTimeMs - CollectionsKt.first(items).getQueuedAt(), SystemClock.uptimeMillis() - renderStartTimeMs);
                        InkOverlay.setPendingFrameTime(InkOverlay.this, latestPendingTime(items));
                        return;
                    }
                    FrameItem item = it.next();
                    // A stroke update clears everything inside its region's scissor box and then
                    // redraws every point of the stroke there.
                    if (item instanceof FrameItem.StrokeItem) {
                        FrameItem.StrokeItem strokeItem = (FrameItem.StrokeItem) item;
                        applyScissor(strokeItem.getRegion().getPoints(), strokeItem.getRegion().getWidth(), viewport, viewMatrix);
                        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                        Iterator<StrokePoint> iterator = strokeItem.getStrokePoints().iterator();
                        while (iterator.hasNext()) {
                            drawPoint(iterator.next());
                        }
                    } else if (item instanceof FrameItem.PointItem) {
                        FrameItem.PointItem pointItem = (FrameItem.PointItem) item;
                        applyScissor(pointItem.getPoint().getPoints(), pointItem.getPoint().getWidth(), viewport, viewMatrix);
                        drawPoint(pointItem.getPoint());
                    } else {
                        // Any other FrameItem type stops the frame with an exception.
                        throw new NoWhenBranchMatchedException();
                    }
                }
            }

            public final void setupViewport(ViewportSize viewport, float[] viewMatrix) {
                GLES20.glViewport(0, 0, viewport.getWidth(), viewport.getHeight());
                // Orthographic projection that maps x from 0 to width and y from 0 to height into
                // clip space, with y = 0 at the bottom edge.
                Matrix.orthoM(this.projectionMatrix, 0, 0.0f, (float) viewport.getWidth(), 0.0f, (float) viewport.getHeight(), -1.0f, 1.0f);
                // mvp = projection × view, so each point is transformed by viewMatrix first and
                // then projected.
                Matrix.multiplyMM(this.mvpMatrix, 0, this.projectionMatrix, 0, viewMatrix, 0);
            }

            public final void applyScissor(float[] points, float strokeWidth, ViewportSize viewport, float[] viewMatrix) {
                // Enabling the scissor here confines the next clear and draw to the item's padded
                // bounds.
                ScissorBox box = InkOverlay.Companion.computeScissorBox(points, strokeWidth, viewMatrix, viewport.getWidth(), viewport.getHeight());
                GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
                GLES20.glScissor(box.getX(), box.getY(), box.getWidth(), box.getHeight());
            }
        };
    }

    /**
     * A no-op while no renderer exists; returns Unit so it can serve as the queue callback.
     */
    public static Unit requestRedraw(InkOverlay overlay) {
        GlRenderer glRenderer = overlay.renderer;
        if (glRenderer != null) {
            glRenderer.requestRender(Unit.INSTANCE);
        }
        return Unit.INSTANCE;
    }

    /**
     * These static accessors let the anonymous frame callback reach the overlay's fields.
     */
    public static final StatsCollector getStatsSink(InkOverlay overlay) {
        return overlay.statsSink;
    }

    public static final StrokeQueue getStrokeQueue(InkOverlay overlay) {
        return overlay.strokeQueue;
    }

    public static final Long getPendingFrameTime(InkOverlay overlay) {
        return overlay.pendingFrameTime;
    }

    public static final InkRenderer getStrokeRenderer(InkOverlay overlay) {
        return overlay.strokeRenderer;
    }

    public static final void setSurfaceControl(InkOverlay overlay, SurfaceControlCompat surfaceControl) {
        overlay.surfaceControl = surfaceControl;
    }

    public static final void setPendingFrameTime(InkOverlay overlay, Long pendingFrameTime) {
        overlay.pendingFrameTime = pendingFrameTime;
    }

    @Override
    public void addPoint(StrokePoint point) {
        // Stamped with SystemClock.uptimeMillis, the same clock that drawStrokes and onFrameStart
        // use, so the queue and latency times can be compared.
        this.strokeQueue.add(point, SystemClock.uptimeMillis());
    }

    @Override
    public void updateStroke(StrokeId strokeId, List points) {
        this.strokeQueue.update(strokeId, points, SystemClock.uptimeMillis());
    }

    @Override
    public void onMotionEvent(MotionEvent event) {
        // Read once into a local because onTransaction may replace the volatile field at any
        // moment.
        SurfaceControlCompat surfaceControlCompat = this.surfaceControl;
        SurfaceControlCompat it = surfaceControlCompat != null && surfaceControlCompat.isValid() ? surfaceControlCompat : null;
        if (it != null) {
            // The transaction sets a null buffer on the front-buffer layer. closeFinally closes it
            // on both paths, and if the commit threw, a failure during close is attached to that
            // exception as suppressed.
            SurfaceControlCompat.Transaction transaction = new SurfaceControlCompat.Transaction();
            try {
                transaction.setBuffer(it, null, null, null).commit();
            } catch (Throwable th) {
                AutoCloseableKt.closeFinally(transaction, th);
                throw th;
            }
            AutoCloseableKt.closeFinally(transaction, null);
        }
        // Unbuffered input is requested unless debug logging is enabled for this tag
        if (!Log.isLoggable("TalviniaInkBuffered", Log.DEBUG)) {
            // requestUnbufferedDispatch asks the framework to deliver the rest of this gesture's
            // events without batching them.
            this.surfaceView.requestUnbufferedDispatch(event);
        }
    }

    @Override
    public void clear() {
        // Empties the pending queue and, if a renderer exists, has the renderer clear as well.
        this.strokeQueue.clear();
        GlRenderer glRenderer = this.renderer;
        if (glRenderer != null) {
            glRenderer.clear();
        }
    }

    @Override
    public void attachTo(ViewGroup container) {
        // MATCH_PARENT for both sides, so the overlay fills the container.
        container.addView(this.surfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Kotlin default-arguments constructor: mask 12 sets bits 2 and 3, so the third and fourth
        // arguments take their declared defaults.
        this.renderer = new GlRenderer(this.surfaceView, this.frameCallback, null, 0, 12, null);
    }

    @Override
    public void detach() {
        // Teardown runs in this order: the queue is cleared, then the renderer is released through
        // its default-arguments form (mask 2 defaults the second argument), then both fields are
        // nulled. After that, requestRedraw and clear skip the renderer and onMotionEvent skips
        // the transaction.
        this.strokeQueue.clear();
        GlRenderer glRenderer = this.renderer;
        if (glRenderer != null) {
            GlRenderer.release(glRenderer, true, null, 2, null);
        }
        this.renderer = null;
        this.surfaceControl = null;
        // The view is removed only when its parent is a ViewGroup; a view that was never attached
        // has a null parent and is left alone.
        ViewParent parent = this.surfaceView.getParent();
        ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (parentGroup != null) {
            parentGroup.removeView(this.surfaceView);
        }
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Bounding box of the points, padded by half the stroke width, mapped to the clamped viewport area
        public final ScissorBox computeScissorBox(float[] flatPoints, float strokeWidth, float[] viewMatrix, int viewportWidth, int viewportHeight) {
            // Last even index at or below length - 1. For a 6-float array (three x,y pairs) it is
            // 4; for an empty array it is -1, which skips the loop.
            int lastPointIndex = ProgressionUtilKt.getProgressionLastElement(0, flatPoints.length - 1, 2);
            // minX is only updated in the corner loop; the local values hold the untransformed
            // bounds.
            float minX = Float.MAX_VALUE;
            float localMinX = Float.MAX_VALUE;
            float localMinY = Float.MAX_VALUE;
            float localMaxX = -Float.MAX_VALUE;
            float localMaxY = -Float.MAX_VALUE;
            if (lastPointIndex >= 0) {
                for (int i = 0; ; i += 2) {
                    localMinX = Math.min(localMinX, flatPoints[i]);
                    localMaxX = Math.max(localMaxX, flatPoints[i]);
                    localMinY = Math.min(localMinY, flatPoints[i + 1]);
                    localMaxY = Math.max(localMaxY, flatPoints[i + 1]);
                    if (i == lastPointIndex) {
                        break;
                    }
                }
            }
            // Half the stroke width reaches the stroke's outer edge, plus one unit of margin; a
            // width of 4 gives padding 3.
            float localPadding = (strokeWidth / 2.0f) + 1.0f;
            // The four corners of the padded box as x,y pairs: (minX,minY), (maxX,minY),
            // (minX,maxY), (maxX,maxY). Transforming all four keeps the box covering the stroke
            // under rotation or skew.
            float[] localCorners = {localMinX - localPadding, localMinY - localPadding, localMaxX + localPadding, localMinY - localPadding, localMinX - localPadding, localMaxY + localPadding, localMaxX + localPadding, localMaxY + localPadding};
            // Always 6, the x index of the last corner in the 8-float array.
            int lastCornerIndex = ProgressionUtilKt.getProgressionLastElement(0, 7, 2);
            float minY = Float.MAX_VALUE;
            float maxX = -Float.MAX_VALUE;
            float maxY = -Float.MAX_VALUE;
            if (lastCornerIndex >= 0) {
                for (int i = 0; ; i += 2) {
                    // Applies the 2D part of the column-major 4x4 view matrix: elements 0, 4 and
                    // 12 give x, and 1, 5 and 13 give y, with z and perspective ignored.
                    float screenX = (viewMatrix[0] * localCorners[i]) + (viewMatrix[4] * localCorners[i + 1]) + viewMatrix[12];
                    float screenY = (viewMatrix[1] * localCorners[i]) + (viewMatrix[5] * localCorners[i + 1]) + viewMatrix[13];
                    minX = Math.min(minX, screenX);
                    maxX = Math.max(maxX, screenX);
                    minY = Math.min(minY, screenY);
                    maxY = Math.max(maxY, screenY);
                    if (i == lastCornerIndex) {
                        break;
                    }
                }
            }
            // Flooring the minimum and ceiling the maximum keeps partial pixels, and both are then
            // clamped to the viewport. For points (10,20),(30,5), width 4, an identity view and a
            // 100x100 viewport, the local box is x 7..33, y 2..23, giving ScissorBox(7, 2, 26,
            // 21). A box entirely left of the viewport clamps both edges to 0 and gets width 0.
            int x = RangesKt.coerceIn((int) Math.floor(minX), 0, viewportWidth);
            int y = RangesKt.coerceIn((int) Math.floor(minY), 0, viewportHeight);
            return new ScissorBox(
                x,
                y,
                RangesKt.coerceIn((int) Math.ceil(maxX), 0, viewportWidth) - x,
                RangesKt.coerceIn((int) Math.ceil(maxY), 0, viewportHeight) - y);
        }

        public Companion() {
        }
    }

    /**
     * Pixel rectangle in the form glScissor takes: the lower-left x,y plus width and height.
     * Equality and hashing cover all four fields.
     */
    public static final class ScissorBox {
        public final int x;
        public final int y;
        public final int width;
        public final int height;

        public ScissorBox(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        public final int getHeight() {
            return this.height;
        }

        public final int getWidth() {
            return this.width;
        }

        public final int getX() {
            return this.x;
        }

        public final int getY() {
            return this.y;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ScissorBox)) {
                return false;
            }
            ScissorBox scissorBox = (ScissorBox) other;
            return this.x == scissorBox.x && this.y == scissorBox.y && this.width == scissorBox.width && this.height == scissorBox.height;
        }

        @Override
        public int hashCode() {
            return (((((Integer.hashCode(this.x) * 31) + Integer.hashCode(this.y)) * 31) + Integer.hashCode(this.width)) * 31) + Integer.hashCode(this.height);
        }

        @Override
        public String toString() {
            return "ScissorBox(x=" + this.x + ", y=" + this.y + ", width=" + this.width + ", height=" + this.height + ")";
        }
    }
}
