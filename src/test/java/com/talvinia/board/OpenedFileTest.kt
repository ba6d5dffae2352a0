/*
 * Tests how MainActivity passes a VIEW intent's file to Dart over the opened-file method and event
 * channels. A Robolectric content provider serves fixed bytes. Each test starts through start and
 * plays Dart with DartSide, and later intents arrive through newIntent. The cases cover one-time
 * hand-over on cold start, limits on plain file paths, MIME type choice and when events fire.
 */
package com.talvinia.board

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.io.RandomAccessFile

@RunWith(RobolectricTestRunner::class)
class OpenedFileTest {
    /** Serves "/typed/..." with application/pdf and anything else untyped, named by its last segment. */
    class Provider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Only the path decides the type, so a test can give a content URI a provider type that
         * differs from the intent's type.
         */
        override fun getType(uri: Uri) = if (uri.path!!.startsWith("/typed/")) "application/pdf" else null
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
        /**
         * Every open writes a fresh temp file holding CONTENT, so every read returns the same
         * bytes whatever the URI.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(
            File.createTempFile("served", null).apply { writeBytes(CONTENT) }, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private val content = "content://test.files"
    private val methods = "com.talvinia.board/opened_file"

    private fun view(uri: String, type: String? = null) = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(uri), type)

    private fun start(intent: Intent = Intent(Intent.ACTION_MAIN)): Pair<ActivityController<MainActivity>, DartSide> {
        // The provider is registered under its authority before the activity is set up, so a
        // content URI in the starting intent can resolve when the activity reads it.
        Robolectric.setupContentProvider(Provider::class.java, "test.files")
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return controller to DartSide(controller.get().flutterEngine)
    }

    /** Opens the file as a warm-start VIEW and reads it back. */
    private fun readThroughFallback(controller: ActivityController<MainActivity>, dart: DartSide, file: File): Any? {
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.fromFile(file)))
        return dart.call(methods, "readOpenedFile")
    }

    @Test
    fun coldStartHandsTheFileToDartOnce() {
        // The intent says text/plain but the provider says application/pdf, and the provider wins.
        // After one read the file is gone: a second read gives null and info reports no file.
        val (_, dart) = start(view("$content/typed/lesson.pdf", "text/plain"))
        assertEquals(mapOf("hasFile" to true, "isFile" to false), dart.call(methods, "getOpenedFileInfo"))
        val file = dart.call(methods, "readOpenedFile") as Map<*, *>
        assertArrayEquals(CONTENT, file["bytes"] as ByteArray)
        assertEquals("application/pdf", file["mimeType"])
        assertEquals("lesson.pdf", file["name"])
        assertNull(dart.call(methods, "readOpenedFile"))
        assertEquals(mapOf("hasFile" to false, "isFile" to false), dart.call(methods, "getOpenedFileInfo"))
    }

    @Test
    fun fallbackReadsOnlyMediaFilesWithinTheCap() {
        // A file: URI is reported with isFile true even though the path does not exist.
        val (controller, dart) = start(Intent(Intent.ACTION_VIEW, Uri.fromFile(File("/x/a.txt"))))
        assertEquals(true, (dart.call(methods, "getOpenedFileInfo") as Map<*, *>)["isFile"])
        val root = Environment.getExternalStorageDirectory()
        val download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        val inside = File(download, "notes.txt").apply { writeBytes(CONTENT) }
        assertArrayEquals(CONTENT, (readThroughFallback(controller, dart, inside) as Map<*, *>)["bytes"] as ByteArray)
        val outside = File.createTempFile("outside", ".txt")
        // A temp file lies outside shared storage, and the app's private files directory is
        // refused as well.
        assertNull(readThroughFallback(controller, dart, outside))
        assertNull(readThroughFallback(controller, dart, File(RuntimeEnvironment.getApplication().filesDir, "private.txt").apply { writeBytes(CONTENT) }))
        File(root.parentFile, "escaped.txt").writeBytes(CONTENT)
        // This path is under root only in its text. Once the .. is resolved it lands beside root,
        // and the read is refused.
        assertNull(readThroughFallback(controller, dart, File(root, "../escaped.txt")))
        assertNull(readThroughFallback(controller, dart, download))
        // The cap is 20 MiB, which is 20,971,520 bytes. One byte over reads as null, and exactly
        // the cap reads in full.
        val cap = 20L * 1024 * 1024
        val big = File(root, "big.bin").apply { RandomAccessFile(this, "rw").use { it.setLength(cap + 1) } }
        assertNull(readThroughFallback(controller, dart, big))
        RandomAccessFile(big, "rw").use { it.setLength(cap) }
        assertEquals(cap.toInt(), ((readThroughFallback(controller, dart, big) as Map<*, *>)["bytes"] as ByteArray).size)
    }

    @Test
    fun mimeTypeFollowsProviderThenIntentThenExtension() {
        val (controller, dart) = start()
        fun mime(uri: String, type: String?): Any? {
            controller.newIntent(view(uri, type))
            return (dart.call(methods, "readOpenedFile") as Map<*, *>)["mimeType"]
        }
        // Provider type comes first. The intent's type comes next unless it is the generic
        // octet-stream. Then the extension is matched regardless of case. Octet-stream is the
        // answer when none of these apply.
        assertEquals("application/pdf", mime("$content/typed/a.jpg", "text/plain"))
        assertEquals("text/plain", mime("$content/a.jpg", "text/plain"))
        assertEquals("image/jpeg", mime("$content/Photo.JPG", "application/octet-stream"))
        assertEquals("application/octet-stream", mime("$content/README", null))
    }

    @Test
    fun warmStartEventWaitsForListenAndDescribesTheLatestIntent() {
        val (controller, dart) = start()
        // Three intents arrive before anyone listens, yet listen yields a single event, so earlier
        // intents are not replayed one by one.
        controller.newIntent(view("file:///sdcard/a.txt"))
        controller.newIntent(view("$content/b.txt"))
        controller.newIntent(Intent(Intent.ACTION_VIEW))
        val events = dart.listen("com.talvinia.board/opened_file_events")
        assertEquals(listOf(mapOf("hasFile" to true, "isFile" to false)), events)
        // Once a listener is attached, a new file: intent sends its event at once with isFile
        // true. The size check shows that no extra event came with it.
        controller.newIntent(view("file:///sdcard/c.txt"))
        assertEquals(mapOf("hasFile" to true, "isFile" to true), events.last())
        assertEquals(2, events.size)
        assertSame(DartSide.NotImplemented, dart.call(methods, "unknown"))
    }

    private companion object {
        val CONTENT = "lesson plan".toByteArray()
    }
}
