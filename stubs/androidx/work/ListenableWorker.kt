// Small working replacement of WorkManager (androidx.work, an AAR that can't be had): workers, their parameters and results.
package androidx.work

import android.content.Context
import kotlinx.coroutines.runBlocking

class WorkerParameters(val inputData: Data)

abstract class ListenableWorker(context: Context, workerParams: WorkerParameters) {
    val applicationContext: Context = context.applicationContext
    val inputData: Data = workerParams.inputData

    /** Runs the work to its end on the calling thread; called by [WorkManager.runQueuedWork]. */
    internal abstract fun startWork(): Result

    sealed class Result {
        object Success : Result()
        object Failure : Result()
        object Retry : Result()

        companion object {
            @JvmStatic fun success(): Result = Success
            @JvmStatic fun failure(): Result = Failure
            @JvmStatic fun retry(): Result = Retry
        }
    }
}

abstract class CoroutineWorker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {
    abstract suspend fun doWork(): Result

    final override fun startWork(): Result = runBlocking { doWork() }
}
