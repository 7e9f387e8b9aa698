// Stand-in for Flutter's FlutterActivity: creates the engine on create and lets the subclass configure it.
package activity;

import android.app.Activity;
import android.os.Bundle;

import engine.FlutterEngine;

public class FlutterActivity extends Activity {
    public static final class Delegate {
        public boolean isFlutterEngineFromHost;
    }

    public final Delegate delegate = new Delegate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureFlutterEngine(new FlutterEngine(this));
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        if (!delegate.isFlutterEngineFromHost) {
            plugins.GeneratedPluginRegister.registerGeneratedPlugins(flutterEngine);
        }
    }
}
