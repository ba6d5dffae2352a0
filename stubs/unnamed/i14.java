package unnamed;

import android.app.Application;
import android.util.Log;

/**
 * Plain stand-in of the support-chat SDK: c.b(application, appId, apiKey) is its initialise call.
 * It keeps the app id so a run can see the call; the key is neither kept nor logged.
 */
public final class i14 {
    public static final class c {
        public static volatile String initializedAppId;

        public static void b(Application application, String appId, String apiKey) {
            initializedAppId = appId;
            Log.i("SupportChat", "initialised for app id " + appId);
        }
    }
}
