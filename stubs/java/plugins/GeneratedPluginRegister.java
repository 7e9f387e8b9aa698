// Stand-in for the Flutter tool's GeneratedPluginRegister: the generated plugins cannot be had here, so it only marks the engine.
package plugins;

import engine.FlutterEngine;

public final class GeneratedPluginRegister {
    public static void registerGeneratedPlugins(FlutterEngine engine) {
        engine.pluginsRegistered = true;
    }
}
