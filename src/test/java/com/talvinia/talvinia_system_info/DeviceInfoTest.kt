/*
 * Checks the device data returned through the system-info channel and the serial lookup behind it.
 * getDeviceData records every serial attempt in order: opensdk, bifrost and systemproperty, then
 * android_builtin. serialMethodName names the first success. androidSerial holds the first
 * successful value among the methods tried before the built-in one, and androidBuiltinSerial holds
 * the value from Build. The channel's platform-info map is the provider's map plus vendor and
 * androidBuiltinVersion.
 */
package com.talvinia.talvinia_system_info

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import com.talvinia.board.DartSide
import com.talvinia.board.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class DeviceInfoTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun platformInfoAnswersTheDeviceData() {
        // Sets the value Build.getSerial() returns inside the app under test.
        ShadowBuild.setSerial("SN-42")
        val dart = DartSide(Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine)
        val info = dart.call("talvinia_system_info", "getPlatformInfo") as Map<*, *>
        assertEquals(DeviceInfoProvider().getDeviceData(app).toMap() +
            mapOf("vendor" to "talvinia", "androidBuiltinVersion" to Build.VERSION.RELEASE), info)
        // With the default provider, only the built-in method appears, and each record carries
        // methodName, serialNumber, status and errorMessage.
        assertEquals(listOf(mapOf("methodName" to "android_builtin", "serialNumber" to "SN-42", "status" to "success", "errorMessage" to null)),
            info["allSerialMethods"])
        // androidSerial stays null because no earlier method succeeded, while the built-in value
        // still names the method.
        assertEquals(listOf(null, "SN-42", "android_builtin", "user-installed"),
            listOf("androidSerial", "androidBuiltinSerial", "serialMethodName", "appInstallType").map(info::get))
        assertEquals("SN-42", dart.call("talvinia_system_info", "getAndroidBuiltinSerial"))
        // A method name the channel does not handle is answered with NotImplemented.
        assertSame(DartSide.NotImplemented, dart.call("talvinia_system_info", "unknown"))
    }

    @Test
    fun primarySerialIsTheFirstSuccessBeforeTheBuiltinOne() {
        ShadowBuild.setSerial(null)
        val unserialed = DeviceInfoProvider().getDeviceData(app)
        // A null serial is recorded as a failure carrying an explanatory message, and no method
        // name is chosen.
        assertEquals(listOf(SerialMethodResult.failed("android_builtin", "Build.getSerial() returned null")), unserialed.allSerialMethods)
        assertNull(unserialed.serialMethodName)

        ShadowBuild.setSerial("SN-42")
        // Overrides the three vendor hooks so that the first fails and the next two succeed.
        val vendor = object : DeviceInfoProvider() {
            override fun tryOpenSdk(context: Context) = SerialMethodResult.failed("opensdk", "no service")
            override fun tryBifrost(context: Context) = SerialMethodResult.success("bifrost", "B-1")
            override fun trySystemProperty(context: Context) = SerialMethodResult.success("systemproperty", "P-2")
        }.getDeviceData(app)
        assertEquals(listOf("opensdk", "bifrost", "systemproperty", "android_builtin"), vendor.allSerialMethods.map { it.methodName })
        // bifrost is the first success, so B-1 is chosen and systemproperty's P-2 is ignored. The
        // built-in serial is still reported separately.
        assertEquals(listOf("B-1", "SN-42", "bifrost"), listOf(vendor.androidSerial, vendor.androidBuiltinSerial, vendor.serialMethodName))
    }

    @Test
    fun installTypeFollowsTheApplicationFlags() {
        val info = app.applicationInfo
        // FLAG_SYSTEM alone yields system-app.
        info.flags = info.flags or ApplicationInfo.FLAG_SYSTEM
        assertEquals("system-app", DeviceInfoProvider().getInstallType(app))
        // Once bit 8 of privateFlags is also set, priv-app wins over system-app.
        info.privateFlags = info.privateFlags or 8
        assertEquals("priv-app", DeviceInfoProvider().getInstallType(app))
    }
}
