/*
 * Checks that a provider found by name on the class path replaces the default serial lookup. Its
 * attempts are skg_manager and settings_system, followed by bifrost and the built-in method. Its
 * first success, S-1 from settings_system, is reported as androidSerial and serialMethodName.
 */
package com.talvinia.talvinia_system_info

import com.talvinia.board.DartSide
import com.talvinia.board.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

/** Runs alone, with src/test/vendor's overlay on the class path (the pom's vendor-provider run). */
@RunWith(RobolectricTestRunner::class)
class VendorProviderTest {
    @Test
    fun vendorProviderFoundByNameAnswersInstead() {
        ShadowBuild.setSerial("SN-42")
        val dart = DartSide(Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine)
        val info = dart.call("talvinia_system_info", "getPlatformInfo") as Map<*, *>
        // The order of methodName values is the order in which the attempts were made.
        assertEquals(listOf("skg_manager", "settings_system", "bifrost", "android_builtin"),
            (info["allSerialMethods"] as List<*>).map { (it as Map<*, *>)["methodName"] })
        assertEquals(listOf("S-1", "settings_system"), listOf(info["androidSerial"], info["serialMethodName"]))
    }
}
