package com.talvinia.board

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import java.io.File

/**
 * Hands "open with" (ACTION_VIEW) files to Dart via two channels:
 *
 *  - MethodChannel [methodChannelName]:
 *      - getOpenedFileInfo -> { hasFile: Bool, isFile: Bool }  (no bytes)
 *      - readOpenedFile    -> Map | null (bytes, mimeType, name)
 *  - EventChannel  [eventChannelName]:
 *      - streams a {hasFile,isFile} map when a new ACTION_VIEW arrives while
 *        the app is already running (onNewIntent).
 */
class OpenedFilePlugin(
    private val resolver: ContentResolver,
    private val initialIntent: Intent?,
) {
    /**
     * Non-null only between onListen and onCancel.
     */
    private var eventSink: EventChannel.EventSink? = null

    // A VIEW arrived before Dart's `listen` attached. Defer the event until the
    // sink attaches so it is not lost.
    private var pendingSignalBeforeListen = false

    private val methodChannelName = "com.talvinia.board/opened_file"
    private val eventChannelName = "com.talvinia.board/opened_file_events"

    // ACTION_VIEW intent to hand to Dart. Set at construction (cold start) and on each
    // new VIEW intent (warm start); cleared by readOpenedFile.
    private var pendingIntent: Intent? =
        initialIntent?.takeIf { it.action == Intent.ACTION_VIEW }

    /** Attach the method and event channel handlers to the engine's messenger. */
    fun attach(flutterEngine: FlutterEngine) {
        val messenger = flutterEngine.dartExecutor.binaryMessenger

        MethodChannel(messenger, methodChannelName).setMethodCallHandler { call, result ->
            when (call.method) {
                "getOpenedFileInfo" -> result.success(openedFileInfo())
                "readOpenedFile" -> {
                    val map = readFile(pendingIntent)
                    // Consume the pending intent whether or not reading succeeded.
                    pendingIntent = null
                    result.success(map)
                }
                else -> result.notImplemented()
            }
        }

        EventChannel(messenger, eventChannelName).setStreamHandler(
            object : EventChannel.StreamHandler {
                override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                    eventSink = events
                    // At most one deferred event is sent however many intents arrived before
                    // listen, and it describes the latest pending intent.
                    if (pendingSignalBeforeListen) {
                        pendingSignalBeforeListen = false
                        events?.success(openedFileInfo())
                    }
                }

                override fun onCancel(arguments: Any?) {
                    eventSink = null
                }
            },
        )
    }

    /** Handle an intent delivered via onNewIntent (app already running). */
    fun handleNewIntent(intent: Intent?) {
        if (intent == null) return
        // Intents without data are ignored and leave any earlier pending intent in place.
        if (intent.action != Intent.ACTION_VIEW || intent.data == null) return

        // A newer intent replaces one that Dart has not read yet.
        pendingIntent = intent
        val sink = eventSink
        if (sink != null) {
            sink.success(openedFileInfo())
        } else {
            // Dart hasn't called listen yet — defer until it does.
            pendingSignalBeforeListen = true
        }
    }

    /** Cheap signal: never calls resolver.openInputStream. */
    private fun openedFileInfo(): Map<String, Any?> {
        // Both flags are false when nothing is pending, and isFile implies hasFile.
        val hasFile = pendingIntent?.action == Intent.ACTION_VIEW && pendingIntent?.data != null
        val isFile = hasFile && pendingIntent?.data?.scheme == "file"
        return mapOf("hasFile" to hasFile, "isFile" to isFile)
    }

    /** Read the file bytes from the given intent's data and return the result map,
     *  or null when there is nothing to read. */
    private fun readFile(intent: Intent?): Map<String, Any?>? {
        if (intent == null || intent.action != Intent.ACTION_VIEW) return null
        val uri = intent.data ?: return null
        val bytes = readBytes(uri) ?: return null
        // Falls back from the provider's display name to the last path segment, then to "file".
        val name = displayName(uri) ?: uri.lastPathSegment ?: "file"
        return mapOf(
            "bytes" to bytes,
            "mimeType" to resolveMimeType(intent, uri, name),
            "name" to name,
        )
    }

    private fun displayName(uri: Uri): String? {
        // query returns null when the provider cannot answer, which is treated as no name.
        val cursor = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?: return null
        cursor.use {
            if (it.moveToFirst()) {
                val index = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // getColumnIndex returns -1 when the provider omits the column.
                if (index >= 0) return it.getString(index)
            }
        }
        return null
    }

    private fun readBytes(uri: Uri): ByteArray? {
        try {
            // A null stream from openInputStream also falls through to the fallback. file:// URIs skip
            // the resolver, which would open them without the media-directory and size checks.
            if (uri.scheme != "file") resolver.openInputStream(uri)?.use { return it.readBytes() }
        } catch (e: Exception) {
            // Fall through to the file:// fallback below.
        }
        // Reading via the resolver failed or was skipped -- for a file:// fallback, only read a readable media file within the size cap.
        if (uri.scheme != "file") return null
        val path = uri.path ?: return null
        return try {
            val f = readableMediaFile(path) ?: return null
            f.readBytes()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Resolve a file:// path to a legible media file, or null. Only allows a path under a public
     * media/download directory or the external storage root (blocks private app data) and only
     * files within the size cap.
     */
    private fun readableMediaFile(rawPath: String): File? {
        // Canonicalizing resolves ".." and symlinks first, so the prefix check sees the real
        // location.
        val file = File(rawPath).canonicalFile
        val roots = listOf(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            Environment.getExternalStorageDirectory(),
        )
        val path = file.path
        // The trailing separator keeps a sibling such as Download2 from matching Download, and a
        // root directory itself never matches.
        if (roots.none { it != null && path.startsWith(it.canonicalPath + File.separator) }) return null
        // Directories and files over 20 MiB (20,971,520 bytes) return null; a file of exactly the
        // cap is allowed.
        if (!file.isFile || file.length() > MAX_FILE_BYTES) return null
        return file
    }

    private fun resolveMimeType(intent: Intent, uri: Uri, name: String): String {
        // Order: provider type, then the intent's type unless it is the generic octet-stream, then
        // the name's extension, then octet-stream.
        resolver.getType(uri)?.let { return it }
        intent.type?.takeIf { it != "application/octet-stream" }?.let { return it }
        // "Photo.JPG" gives "jpg"; a name without a dot gives "" and skips the lookup.
        val extension = name.substringAfterLast('.', "").lowercase()
        if (extension.isNotEmpty()) {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)?.let { return it }
        }
        return "application/octet-stream"
    }

    private companion object {
        // Largest file:// file that will be read (20 MiB).
        const val MAX_FILE_BYTES = 20L * 1024 * 1024
    }
}
