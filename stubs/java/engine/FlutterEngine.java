// Stand-in for Flutter's FlutterEngine: holds the Dart executor; no Dart VM runs here.
package engine;

import android.content.Context;

public final class FlutterEngine {
    public final Z2.d_2 dartExecutor = new Z2.d_2();
    public final Context context;
    public boolean pluginsRegistered;

    public FlutterEngine(Context context) {
        this.context = context;
    }
}
