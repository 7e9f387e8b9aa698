// Stand-in for engine.io PollingXHR.Request: an emitter holding its response; q() reads the body on success.
package n3;

import io.socket.emitter.Emitter;
import java.io.IOException;
import java.io.StringWriter;

public class d_2 extends Emitter {
    public d4.u_2 g;

    public void c(String event, Object... args) {
        emit(event, args);
    }

    public static void q(d_2 r) {
        StringWriter w = new StringWriter();
        try {
            r.g.p.transferTo(w);
        } catch (IOException e) {
            r.c("error", e);
            return;
        }
        r.c("data", w.toString());
        r.c("success");
    }
}
