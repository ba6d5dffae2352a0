/*
 * Starts the application and main activity under Robolectric and checks the start-up state. It
 * checks the application class, the value of i14.c.initializedAppId, a TextureView as the content
 * root's first child, and a not-implemented answer from the signing channel for an unknown method.
 */
package com.talvinia.board

import android.view.TextureView
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.i14

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appStartsWithFlutterInATexture() {
        assertTrue(RuntimeEnvironment.getApplication() is TeacherApplication)
        assertEquals("<intercom-app-id>", i14.c.initializedAppId)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) is TextureView)
        assertSame(DartSide.NotImplemented, DartSide(activity.flutterEngine).call("com.talvinia.board/signing", "unknown"))
    }
}
