// Small working replacement of WorkManager (androidx.work, an AAR that can't be had): a one-time work request and its builder.
package androidx.work

import java.util.concurrent.TimeUnit

enum class BackoffPolicy { EXPONENTIAL }

/** What to run ([workerClass]), when it may run ([constraints]), its backoff and its input. */
class OneTimeWorkRequest private constructor(
    val workerClass: Class<out ListenableWorker>,
    val constraints: Constraints,
    val backoffPolicy: BackoffPolicy,
    val backoffDelayMillis: Long,
    val inputData: Data,
) {
    class Builder(private val workerClass: Class<out ListenableWorker>) {
        private var constraints = Constraints.Builder().build()
        // WorkManager's defaults: exponential from 30 seconds.
        private var backoffPolicy = BackoffPolicy.EXPONENTIAL
        private var backoffDelayMillis = 30_000L
        private var inputData = Data.Builder().build()

        fun setConstraints(constraints: Constraints) = apply { this.constraints = constraints }

        fun setBackoffCriteria(backoffPolicy: BackoffPolicy, backoffDelay: Long, timeUnit: TimeUnit) = apply {
            this.backoffPolicy = backoffPolicy
            backoffDelayMillis = timeUnit.toMillis(backoffDelay)
        }

        fun setInputData(inputData: Data) = apply { this.inputData = inputData }

        fun build() = OneTimeWorkRequest(workerClass, constraints, backoffPolicy, backoffDelayMillis, inputData)
    }
}

inline fun <reified W : ListenableWorker> OneTimeWorkRequestBuilder() = OneTimeWorkRequest.Builder(W::class.java)
