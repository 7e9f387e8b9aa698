// Stand-in for socket.io Manager: an emitter with its reconnecting flag and backoff.
package k3;

import io.socket.emitter.Emitter;
import java.util.logging.Logger;

public class h_2 extends Emitter {
    public static final Logger r = Logger.getLogger(h_2.class.getName());
    public boolean d;
    public final j3.a_2 g = new j3.a_2();

    public void s() {
        if (d) {
            return;
        }
        d = true;
        c("reconnect_attempt", ++g.d);
    }

    public void c(String event, Object... args) {
        emit(event, args);
    }
}
