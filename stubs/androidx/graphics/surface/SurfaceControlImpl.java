/*
 * Layers here are plain objects whose public fields hold the last committed state. Each
 * Transaction setter queues a closure, and commit runs them at once, in order, on the calling
 * thread, while platform transactions are applied by the system compositor.
 */
package androidx.graphics.surface;

import android.hardware.HardwareBuffer;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


/**
 * Stand-in of the platform surface control behind SurfaceControlCompat (a plain compositor): a
 * layer holding what committed transactions set on it; release makes it invalid.
 */
public final class SurfaceControlImpl {
    public final String name;
    public final SurfaceView view;
    public SurfaceControlImpl parent;
    public HardwareBuffer buffer;
    public Integer acquireFence;
    public Function1<HardwareBuffer, Unit> releaseCallback;
    public int layer;
    public float alpha = 1.0f;
    public int dataSpace;
    public int destinationDataSpace;
    public int bufferTransform;
    public boolean visible = true;
    private boolean valid = true;

    SurfaceControlImpl(String name, SurfaceView view, SurfaceControlImpl parent) {
        this.name = name;
        this.view = view;
        this.parent = parent;
    }

    public boolean isValid() {
        return this.valid;
    }

    public void release() {
        this.valid = false;
    }

    /** Builder of a layer placed over a view or under a parent layer. */
    public static final class Builder {
        private String name;
        private SurfaceView view;
        private SurfaceControlImpl parent;

        public void setName(String name) {
            this.name = name;
        }

        public void setView(SurfaceView view) {
            this.view = view;
        }

        public void setParent(SurfaceControlCompat parent) {
            this.parent = parent.getSurfaceControl();
        }

        public SurfaceControlImpl build() {
            return new SurfaceControlImpl(this.name, this.view, this.parent);
        }
    }

    /** Transaction: records each change and applies them all, in order, on commit. */
    public static final class Transaction implements AutoCloseable {
        private final List<Runnable> changes = new ArrayList<>();

        public void reparent(SurfaceControlImpl control, SurfaceControlImpl newParent) {
            this.changes.add(() -> control.parent = newParent);
        }

        public void setBuffer(SurfaceControlImpl control, HardwareBuffer buffer, Integer acquireFence, Function1<HardwareBuffer, Unit> releaseCallback) {
            this.changes.add(() -> {
                // The buffer shown until now is handed back to whoever set it.
                if (control.releaseCallback != null && control.buffer != null && control.buffer != buffer) {
                    // Here the callback runs inside commit as soon as another buffer replaces this
                    // one, while the platform calls it only once the compositor has let go of the
                    // buffer.
                    control.releaseCallback.invoke(control.buffer);
                }
                control.buffer = buffer;
                control.acquireFence = acquireFence;
                control.releaseCallback = releaseCallback;
            });
        }

        public void setLayer(SurfaceControlImpl control, int layer) {
            this.changes.add(() -> control.layer = layer);
        }

        public void setAlphaAndDataSpace(SurfaceControlImpl control, float alpha, int dataSpace, int destinationDataSpace) {
            this.changes.add(() -> {
                control.alpha = alpha;
                control.dataSpace = dataSpace;
                control.destinationDataSpace = destinationDataSpace;
            });
        }

        public void setBufferTransform(SurfaceControlImpl control, int transform) {
            this.changes.add(() -> control.bufferTransform = transform);
        }

        public void setVisible(SurfaceControlImpl control, boolean visible) {
            this.changes.add(() -> control.visible = visible);
        }

        public void commit() {
            for (Runnable change : this.changes) {
                change.run();
            }
            this.changes.clear();
        }

        /** Changes not committed are dropped. */
        @Override
        public void close() {
            this.changes.clear();
        }
    }
}
