package androidx.graphics.surface

import android.hardware.HardwareBuffer
import android.os.Build
import android.view.SurfaceView
import unnamed.tt8

/**
 * Helper class for accessing [android.view.SurfaceControl] APIs.
 */
class SurfaceControlCompat(val surfaceControl: SurfaceControlImpl) {
    /**
     * Delegates to the wrapped control on every read, so the value can change between reads.
     */
    val isValid: Boolean
        get() = surfaceControl.isValid()

    /** Release the [SurfaceControlImpl]  */
    fun release() {
        surfaceControl.release()
    }

    /** Builder for creating a SurfaceControl. */
    class Builder {
        /**
         * The platform-specific builder is picked once per Builder, at construction; every setter
         * forwards to it and returns this so calls chain.
         */
        private val delegate = createBuilder()

        fun setName(name: String): Builder {
            delegate.setName(name)
            return this
        }

        fun setView(view: SurfaceView): Builder {
            delegate.setView(view)
            return this
        }

        /** Set a parent SurfaceControl for this SurfaceControl. */
        fun setParent(parent: SurfaceControlCompat): Builder {
            delegate.setParent(parent)
            return this
        }

        fun build(): SurfaceControlCompat {
            return SurfaceControlCompat(delegate.build())
        }

        companion object {
            /**
             * API 33 (TIRAMISU) and above get one implementation and lower levels the other; both
             * return the same builder type, so callers never branch on the level.
             */
            fun createBuilder(): SurfaceControlImpl.Builder {
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    SurfaceControlImplFactory.createBuilderV33()
                } else {
                    SurfaceControlImplFactory.createBuilderV29()
                }
            }
        }
    }

    /**
     * AutoCloseable so it can be scoped with use { }; close() forwards to the delegate.
     */
    class Transaction : AutoCloseable {
        /**
         * Last z order set per surface since the last commit; a repeat setLayer on the same
         * surface overwrites its entry, and keys compare by identity because equals is not
         * overridden.
         */
        val pendingLayers = HashMap<SurfaceControlCompat, Int>()
        val delegate: SurfaceControlImpl.Transaction = createTransaction()

        /** Re parents the [SurfaceControlCompat].  */
        fun reparent(
            surfaceControl: SurfaceControlCompat,
            newParent: SurfaceControlCompat?,
        ): Transaction {
            // A null newParent is passed through as null.
            delegate.reparent(surfaceControl.surfaceControl, newParent?.surfaceControl)
            return this
        }

        /**
         * Sets the buffer contents of a Surface layer.
         * @param surfaceControl The SurfaceControl on which to set the buffer
         * @param buffer The new client composited buffer to set
         * @param acquireFence The fence that must signal before the buffer can be accessed.
         * @param releaseCallback The callback invoked when the buffer is no longer in use.
         */
        fun setBuffer(
            surfaceControl: SurfaceControlCompat,
            buffer: HardwareBuffer?,
            acquireFence: tt8? = null,
            releaseCallback: ((HardwareBuffer) -> Unit)? = null,
        ): Transaction {
            // Only the fence's b() result is handed on; a null fence stays null, as does a null
            // release callback.
            delegate.setBuffer(
                surfaceControl.surfaceControl,
                buffer,
                acquireFence?.b(),
                releaseCallback,
            )
            return this
        }

        override fun close() {
            delegate.close()
        }

        /**
         * Commit the transaction.
         */
        fun commit() {
            // Cleared before the delegate commits, so the map is empty even if commit throws.
            pendingLayers.clear()
            delegate.commit()
        }

        /**
         * Set the relative Z order of the [SurfaceControlCompat] within its
         * parent [SurfaceControlCompat]. See [View#setZ()][android.view.View]
         * and [android.view.ViewGroup] for how this works.
         *
         * @param surfaceControl The surface on which to set the z order.
         * @param zOrder The relative Z ordering of the surface.
         */
        fun setLayer(surfaceControl: SurfaceControlCompat, zOrder: Int): Transaction {
            // Recorded before forwarding, so the map holds the value even if the delegate call
            // throws.
            pendingLayers[surfaceControl] = zOrder
            delegate.setLayer(surfaceControl.surfaceControl, zOrder)
            return this
        }

        /** Updates the surface alpha and destination as part of the current transaction.  */
        fun setAlphaAndDataSpace(
            surfaceControl: SurfaceControlCompat,
            alpha: Float,
            dataSpace: Int,
            destinationDataSpace: Int,
        ): Transaction {
            delegate.setAlphaAndDataSpace(surfaceControl.surfaceControl, alpha, dataSpace, destinationDataSpace)
            return this
        }

        /**
         * Sets a transform to be applied on the buffer before sending it to the screen.
         */
        fun setBufferTransform(
            surfaceControl: SurfaceControlCompat,
            transform: Int,
        ): Transaction {
            delegate.setBufferTransform(surfaceControl.surfaceControl, transform)
            return this
        }

        /**
         * Show or hide a [SurfaceControlCompat].
         *
         * @param surfaceControl The SurfaceControl to show/hide.
         * @param visible True to show or false to hide.
         */
        fun setVisible(surfaceControl: SurfaceControlCompat, visible: Boolean): Transaction {
            delegate.setVisible(surfaceControl.surfaceControl, visible)
            return this
        }

        companion object {
            /**
             * Same API 33 split as Builder.createBuilder.
             */
            fun createTransaction(): SurfaceControlImpl.Transaction {
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    SurfaceControlImplFactory.createTransactionV33()
                } else {
                    SurfaceControlImplFactory.createTransactionV29()
                }
            }
        }
    }

    /** [TransactionCommittedListener] allows a caller to set when the current transaction is
     * ready to be presented. */
    fun interface TransactionCommittedListener {
        /** Callback that is invoked when the current transaction is ready to be presented */
        fun onTransactionCommitted()
    }

    /** [TransactionCompletedListener] allows a caller to listen for when the current transaction completes. */
    fun interface TransactionCompletedListener {
        /**
         * Callback that is invoked after the current transaction is complete.
         *
         * @param transactionStats the stats for the current transaction
         */
        fun onTransactionCompleted(transactionStats: Long)
    }
}
