// Stand-in for the Flutter engine's DartExecutor: the messenger through which Dart and the host talk.
package Z2;

import io.flutter.plugin.common.BinaryMessenger;

public final class d_2 extends BinaryMessenger {
    public final BinaryMessenger binaryMessenger = this;
}
