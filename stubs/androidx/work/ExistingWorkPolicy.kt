// Small working replacement of WorkManager (androidx.work, an AAR that can't be had): what a unique request does to a pending one.
package androidx.work

enum class ExistingWorkPolicy { REPLACE }
