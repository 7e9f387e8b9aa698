// Stand-in for engine.io Transport: an emitter with its ready state and writable flag.
package n3;

import io.socket.emitter.Emitter;

public class e_2 extends Emitter {
    public int k;
    public boolean b;

    public void c(String event, Object... args) {
        emit(event, args);
    }
}
