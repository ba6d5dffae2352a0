/*
 * Holds one named event with its details and a millisecond timestamp, and serializes it into the
 * nested JSON string that BootCheckWorker passes on for delivery.
 */
package com.talvinia.board.boot

import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A boot-time metric event to be sent to the metrics API.
 */
data class BootEvent(
    val eventName: String,
    val details: Map<String, Any?>,
    val timestamp: Long = System.currentTimeMillis(),
) {
    fun toJson(): String {
        // The literal 'Z' is only correct because the zone is set to UTC below; a timestamp of 0
        // formats as 1970-01-01T00:00:00.000Z.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")

        val detailsJson = JSONObject()
        detailsJson.put("event_context", JSONObject(details))
        // "options" holds the details as JSON text rather than as a nested object.
        val optionsString = detailsJson.toString()

        val elasticMetric = JSONObject().apply {
            put("event", eventName)
            put("timestamp", dateFormat.format(Date(timestamp)))
            put("version", "2")
            put("type", "metrics")
            put("project", "frontend-flutter")
            put("accountType", "unauthenticated")
            put("options", optionsString)
        }

        return JSONObject().apply {
            put("elasticMetric", elasticMetric)
        }.toString()
    }
}
