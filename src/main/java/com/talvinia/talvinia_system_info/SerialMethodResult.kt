package com.talvinia.talvinia_system_info

/**
 * Represents the result of a serial number retrieval attempt.
 *
 * Status values:
 * - SUCCESS: Method worked and serial number was retrieved
 * - FAILED: Method applies but did not return a serial number
 * - NOT_SUPPORTED: Method doesn't apply to this device
 */
data class SerialMethodResult(
    val methodName: String,
    val serialNumber: String?,
    val status: Status,
    val errorMessage: String?
) {
    /**
     * Entry names are sent to Flutter lowercased through toMap, so renaming an entry changes the
     * wire value.
     */
    enum class Status {
        SUCCESS,
        FAILED,
        NOT_SUPPORTED
    }

    fun toMap(): Map<String, Any?> {
        // For example, NOT_SUPPORTED is sent as "not_supported".
        return mapOf(
            "methodName" to methodName,
            "serialNumber" to serialNumber,
            "status" to status.name.lowercase(),
            "errorMessage" to errorMessage
        )
    }

    companion object {
        /**
         * The factories keep serialNumber non-null only for SUCCESS and errorMessage non-null only
         * for FAILED. The constructor itself accepts any combination.
         */
        fun success(methodName: String, serialNumber: String): SerialMethodResult {
            return SerialMethodResult(methodName, serialNumber, Status.SUCCESS, null)
        }

        fun failed(methodName: String, errorMessage: String): SerialMethodResult {
            return SerialMethodResult(methodName, null, Status.FAILED, errorMessage)
        }

        fun notSupported(methodName: String): SerialMethodResult {
            return SerialMethodResult(methodName, null, Status.NOT_SUPPORTED, null)
        }
    }
}
