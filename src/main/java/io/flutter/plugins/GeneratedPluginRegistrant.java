/*
 * Adds a new TalviniaSystemInfoPlugin to the given engine's plugin registry; the private
 * constructor makes the class static-only.
 */
package io.flutter.plugins;

import com.talvinia.talvinia_system_info.TalviniaSystemInfoPlugin;

import io.flutter.embedding.engine.FlutterEngine;

/** Registers the app's Flutter plugins with the engine. */
public final class GeneratedPluginRegistrant {
    private GeneratedPluginRegistrant() {
    }

    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new TalviniaSystemInfoPlugin());
    }
}
