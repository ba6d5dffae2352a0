// Plain stand-in of the splash-screen library (core-splashscreen, an AAR that can't be had): no splash is shown here.
package androidx.core.splashscreen

import android.app.Activity

class SplashScreen private constructor() {
    companion object {
        /** The install call, made before the activity's onCreate. */
        fun Activity.installSplashScreen(): SplashScreen = SplashScreen()
    }
}
