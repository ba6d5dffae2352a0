// Plain stand-in of the Flutter embedding's host activity (an android.app.Activity here, since
// FragmentActivity is an AAR that can't be had). onCreate makes the engine, shows the view that
// getRenderMode asks for (nothing is drawn in it) and configures the engine; onDestroy detaches
// the plugins.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragmentActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        setContentView(getRenderMode() == RenderMode.texture ? new TextureView(this) : new SurfaceView(this));
        configureFlutterEngine(flutterEngine);
    }

    public RenderMode getRenderMode() {
        return RenderMode.surface;
    }

    /** Registers the app's generated plugins, as the embedding does. */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                .getMethod("registerWith", FlutterEngine.class)
                .invoke(null, flutterEngine);
        } catch (Exception e) {
            Log.w("FlutterFragmentActivity", "Could not register the generated plugins", e);
        }
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onDestroy() {
        flutterEngine.destroy();
        super.onDestroy();
    }
}
