// Small working replacement of WorkManager (androidx.work, an AAR that can't be had): the work queue and its scheduler.
package androidx.work

import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock
import android.util.Log

/**
 * Holds the queued work of one application. Nothing runs by itself: [runQueuedWork] is the
 * scheduler's part, called by the host; [queuedWork] lets the host read what is queued.
 */
class WorkManager private constructor(private val context: Context) {

    /** A queued request, with the unique name it was queued under (null for plain enqueue). */
    class QueuedWork(val uniqueWorkName: String?, val request: OneTimeWorkRequest) {
        /** Runs that asked to retry, and the [SystemClock.elapsedRealtime] before which it waits out its backoff. */
        internal var retries = 0
        internal var notBefore = 0L
    }

    companion object {
        private const val TAG = "WorkManager"
        private const val MAX_BACKOFF_MILLIS = 5 * 60 * 60 * 1000L
        private var instance: WorkManager? = null

        @JvmStatic
        fun getInstance(context: Context): WorkManager = synchronized(this) {
            val application = context.applicationContext
            instance?.takeIf { it.context === application } ?: WorkManager(application).also { instance = it }
        }
    }

    private val queue = mutableListOf<QueuedWork>()

    /** The pending requests, oldest first. */
    val queuedWork: List<QueuedWork>
        get() = synchronized(queue) { queue.toList() }

    fun enqueue(request: OneTimeWorkRequest) {
        synchronized(queue) { queue.add(QueuedWork(null, request)) }
    }

    /** REPLACE cancels the pending request queued under [uniqueWorkName] before queuing [request]. */
    fun enqueueUniqueWork(uniqueWorkName: String, existingWorkPolicy: ExistingWorkPolicy, request: OneTimeWorkRequest) {
        synchronized(queue) {
            if (existingWorkPolicy == ExistingWorkPolicy.REPLACE) queue.removeAll { it.uniqueWorkName == uniqueWorkName }
            queue.add(QueuedWork(uniqueWorkName, request))
        }
    }

    /**
     * Runs, in order and once each, the work queued before this call whose constraints hold and
     * whose backoff is over, and returns each run with its result. Work queued while it runs waits
     * for the next call; work whose constraints do not hold stays queued. A run that asks to retry
     * is queued again behind its backoff, which doubles with each retry up to five hours.
     */
    fun runQueuedWork(): List<Pair<QueuedWork, ListenableWorker.Result>> {
        val runs = mutableListOf<Pair<QueuedWork, ListenableWorker.Result>>()
        for (work in queuedWork) {
            val due = synchronized(queue) {
                work in queue && SystemClock.elapsedRealtime() >= work.notBefore &&
                    constraintsHold(work.request.constraints) && queue.remove(work)
            }
            if (!due) continue
            val result = run(work.request)
            if (result == ListenableWorker.Result.retry()) {
                work.notBefore = SystemClock.elapsedRealtime() +
                    minOf(work.request.backoffDelayMillis shl minOf(work.retries++, 20), MAX_BACKOFF_MILLIS)
                synchronized(queue) { queue.add(work) }
            }
            runs.add(work to result)
        }
        return runs
    }

    private fun constraintsHold(constraints: Constraints): Boolean = when (constraints.requiredNetworkType) {
        NetworkType.NOT_REQUIRED -> true
        NetworkType.CONNECTED -> context.getSystemService(ConnectivityManager::class.java)?.activeNetwork != null
    }

    private fun run(request: OneTimeWorkRequest): ListenableWorker.Result = try {
        request.workerClass
            .getConstructor(Context::class.java, WorkerParameters::class.java)
            .newInstance(context, WorkerParameters(request.inputData))
            .startWork()
    } catch (e: Exception) {
        Log.e(TAG, "Work ${request.workerClass.name} threw", e)
        ListenableWorker.Result.failure()
    }
}
