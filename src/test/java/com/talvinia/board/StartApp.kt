package com.talvinia.board

import android.content.Intent
import android.net.Uri
import android.os.Environment
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The README's start command (not part of the suite): launches the app under Robolectric as Android
 * does, plays the Dart side of each channel and prints every reply. -Dopen=<path> puts that file in
 * shared storage's Download folder and starts the app with an ACTION_VIEW intent for it.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
        val open = System.getProperty("open").orEmpty()
        if (open.isNotEmpty()) {
            // A file manager hands over a file in shared storage, so the file is put in its Download folder.
            val download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val shared = File(open).copyTo(File(download, File(open).name), overwrite = true)
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.fromFile(shared))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        println("Activity: ${activity.javaClass.name}, view: ${activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0).javaClass.simpleName}")
        val dart = DartSide(activity.flutterEngine)
        val events = dart.listen("com.talvinia.board/opened_file_events")
        for ((channel, method) in listOf(
            "com.talvinia.board/signing" to "checkSigningVerification",
            "com.talvinia.board/opened_file" to "getOpenedFileInfo",
            "com.talvinia.board/opened_file" to "readOpenedFile",
            "talvinia_system_info" to "getPlatformInfo",
            "talvinia_system_info" to "getAndroidBuiltinSerial",
        )) {
            println("$channel $method -> ${show(dart.call(channel, method))}")
        }
        BasicMessageChannel(dart.messenger, "dev.flutter.pigeon.talvinia_vendor_bus.VendorAuthHostApi.getThirdPartyToken", StandardMessageCodec.INSTANCE)
            .send(null) { println("vendor bus getThirdPartyToken -> ${show(it)}") }
        println("com.talvinia.board/opened_file_events -> $events")
    }

    private fun show(value: Any?): String = when (value) {
        is ByteArray -> "<${value.size} bytes>"
        is Map<*, *> -> value.entries.joinToString(", ", "{", "}") { "${it.key}=${show(it.value)}" }
        is List<*> -> value.joinToString(", ", "[", "]") { show(it) }
        else -> value.toString()
    }
}
