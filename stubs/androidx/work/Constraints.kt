// Small working replacement of WorkManager (androidx.work, an AAR that can't be had): the constraints a request waits for.
package androidx.work

enum class NetworkType { NOT_REQUIRED, CONNECTED }

class Constraints private constructor(val requiredNetworkType: NetworkType) {
    class Builder {
        private var requiredNetworkType = NetworkType.NOT_REQUIRED

        fun setRequiredNetworkType(networkType: NetworkType) = apply { requiredNetworkType = networkType }

        fun build() = Constraints(requiredNetworkType)
    }
}
