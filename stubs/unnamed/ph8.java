package unnamed;

import android.app.Activity;

/**
 * Plain stand-in of the splash-screen library (core-splashscreen, an AAR that can't be had):
 * b.a(activity) is its install call, made before the activity's onCreate. No splash is shown here.
 */
public final class ph8 {
    public static final class b {
        public static void a(Activity activity) {
        }
    }
}
