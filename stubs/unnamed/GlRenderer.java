package unnamed;

import android.opengl.Matrix;
import android.view.SurfaceView;

import androidx.graphics.surface.SurfaceControlCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Stand-in of the front-buffered GL renderer. There is no EGL context or display here: each request
 * runs the callback's steps at once on the calling thread, against a layer built over the view and
 * a front-buffer layer under it, and commits the transaction the callback filled.
 */
public final class GlRenderer {
    private final SurfaceView surfaceView;
    private final RendererCallback callback;
    private final GlContext context = new GlContext();
    private final SurfaceControlCompat parentControl;
    private final SurfaceControlCompat frontBufferControl;
    private final float[] viewMatrix = new float[16];
    // States drawn since the last clear; clearFrame is handed them.
    private final List<Object> drawnStates = new ArrayList<>();
    private int frameNumber;
    private boolean released;

    /**
     * The Kotlin default-arguments constructor: bits 4 and 8 of defaults stand for the shared
     * context and buffer format, which this stand-in does not use.
     */
    public GlRenderer(SurfaceView surfaceView, RendererCallback callback, GlContext sharedContext, int bufferFormat, int defaults, DefaultConstructorMarker marker) {
        this.surfaceView = surfaceView;
        this.callback = callback;
        this.parentControl = new SurfaceControlCompat.Builder().setName("InkParentLayer").setView(surfaceView).build();
        this.frontBufferControl = new SurfaceControlCompat.Builder().setName("InkFrontBufferLayer").setParent(this.parentControl).build();
        Matrix.setIdentityM(this.viewMatrix, 0);
    }

    public void requestRender(Object state) {
        if (this.released) {
            return;
        }
        int frame = ++this.frameNumber;
        this.drawnStates.add(state);
        this.callback.drawFrame(this.context, frame, frame + 1, viewport(), this.viewMatrix, state);
        SurfaceControlCompat.Transaction transaction = new SurfaceControlCompat.Transaction();
        this.callback.onFrameStart(this.frontBufferControl, transaction);
        transaction.commit();
        transaction.close();
    }

    public void clear() {
        if (this.released) {
            return;
        }
        int frame = ++this.frameNumber;
        List<Object> states = new ArrayList<>(this.drawnStates);
        this.drawnStates.clear();
        this.callback.clearFrame(this.context, frame, frame, viewport(), this.viewMatrix, states);
        SurfaceControlCompat.Transaction transaction = new SurfaceControlCompat.Transaction();
        this.callback.onTransaction(this.parentControl, this.frontBufferControl, transaction);
        transaction.commit();
        transaction.close();
    }

    /** Frames run at once here, so cancelPending has nothing to cancel. */
    public void release(boolean cancelPending, Function0<Unit> onReleased) {
        if (this.released) {
            return;
        }
        this.released = true;
        this.frontBufferControl.release();
        this.parentControl.release();
        if (onReleased != null) {
            onReleased.invoke();
        }
    }

    /** The Kotlin default-arguments form: bit 2 of defaults leaves onReleased out. */
    public static void release(GlRenderer renderer, boolean cancelPending, Function0<Unit> onReleased, int defaults, Object marker) {
        renderer.release(cancelPending, (defaults & 2) != 0 ? null : onReleased);
    }

    private ViewportSize viewport() {
        return new ViewportSize(this.surfaceView.getWidth(), this.surfaceView.getHeight());
    }

    /** The steps a renderer runs on behalf of its owner. */
    public interface RendererCallback {
        void onFrameStart(SurfaceControlCompat frontBufferSurfaceControl, SurfaceControlCompat.Transaction transaction);

        void drawFrame(GlContext context, int frameNumber, int frameEnd, ViewportSize viewport, float[] viewMatrix, Object state);

        void onTransaction(SurfaceControlCompat backPressureSurfaceControl, SurfaceControlCompat frontBufferSurfaceControl, SurfaceControlCompat.Transaction transaction);

        void clearFrame(GlContext context, int frameNumber, int frameStart, ViewportSize viewport, float[] viewMatrix, Collection states);
    }
}
