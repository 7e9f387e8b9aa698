/*
 * Robolectric tests that build H_2 from many argument forms and check what each instance returns,
 * emits or changes. Each test wires its collaborators by hand, sets their fields directly, and
 * compares results with literal values or with log. rec fills log with every emitted event name
 * followed by its arguments. JUnit makes a new instance per test, so log starts empty in each one,
 * and tests clear it between phases.
 */
package androidx.lifecycle;

import static org.junit.Assert.*;

import android.os.*;
import android.widget.*;
import com.google.android.gms.internal.ads.*;
import io.flutter.plugin.common.*;
import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class H2RolesTest {
    List<Object> log = new ArrayList<>();

    <T extends io.socket.emitter.Emitter> T rec(T e, String... names) {
        // An event with two arguments therefore adds three entries: its name, then both arguments.
        for (String n : names) e.on(n, a -> { log.add(n); log.addAll(List.of(a)); });
        return e;
    }

    static w2.i failed(int c) {
        var t = new w2.i();
        t.f(new U1.d_2(new U1.Status(c)));
        return t;
    }

    @Test
    public void providersAndKinds() throws Exception {
        var m = new j2.b_2();
        var p = new H_2(9);
        var j = (j2.j_2) new H_2(p, 13).a_4();
        m.l = m;
        // The four pairs check three things: the result of H_2 over m with 10 holds m in a; the
        // result with 13 holds p and j2.v_2.b; and a_4 over a lambda returning x gives x.
        assertEquals(List.of(m, p, j2.v_2.b, "x"),
                List.of(((j2.c_2) new H_2(m, 10).a_4()).a, j.a, j.b, new H_2((j2.I_2) () -> "x", 0).a_4()));
        assertThrows(IllegalStateException.class, () -> new H_2(14).a_4());
        var sys = (BasicMessageChannel<?>) new H_2(new Z2.d_2()).getTarget();
        assertEquals(List.of("flutter/system", JSONMessageCodec.INSTANCE), List.of(sys.name, sys.codec));
        var v = (vf) new H_2(0).getTarget();
        assertEquals(List.of(300_000_000_000L, "OkHttp ConnectionPool"), List.of(v.c, v.b.b));
        var c = RuntimeEnvironment.getApplication();
        var et = new EditText(c);
        var tv = new TextView(c);
        var y = (Y0.c_2) new H_2(et).getTarget();
        Object f = b0.a_2.b;
        // This wrap's result is dropped. The assertion then checks that b0.a_2.b still equals the
        // value read before it, and that y keeps et in both l and m.a.
        new H_2(new EditText(c));
        assertEquals(List.of(et, et, f, tv), List.of(y.l, y.m.a, b0.a_2.b, ((b0.g_2) new H_2(tv).getTarget()).a));
        var ex = (ExecutorService) new H_2(new e4.a_2("w", true)).getTarget();
        assertEquals("w", ex.submit(() -> Thread.currentThread().getName()).get());
    }

    @Test
    public void menuCallbacks() {
        var cb = new n.x_2() {
            public void b(n.l_2 l, boolean z) { log.addAll(List.of(l, z)); }
            public boolean f(n.l_2 l) { return true; }
        };
        n.l_2 root = new n.l_2(), a = new n.l_2(), b = new n.l_2();
        var pr = new o.i();
        var h = new H_2(pr, 0);
        root.a.add(cb);
        b.a.add(cb);
        pr.n = root;
        // The two b calls together log root with false and then root with true. After that, f
        // returns false for root and true for an E_2 wrapping it.
        h.b(new n.E_2(root), true);
        pr.p = cb;
        h.b(root, true);
        log.addAll(List.of(h.f(root), h.f(new n.E_2(root))));
        assertEquals(List.of(root, false, root, true, false, true), log);
        var pop = new n.f_2();
        var hv = new H_2(pop, 0);
        var it = new n.n_2();
        var looper = Shadows.shadowOf(Looper.getMainLooper());
        pop.s.addAll(List.of(new n.e_2(a), new n.e_2(b)));
        log.clear();
        hv.m(a, it);
        hv.e(a, it);
        // Each idleFor advances the main looper 300 ms so that delayed posts run. After the m, e,
        // m, m calls, the log holds only b with false.
        looper.idleFor(300, TimeUnit.MILLISECONDS);
        hv.m(b, it);
        hv.m(a, it);
        looper.idleFor(300, TimeUnit.MILLISECONDS);
        assertEquals(List.of(b, false), log);
    }

    @Test
    public void socketEvents() {
        var mgr = rec(new k3.h_2(), "reconnect", "reconnect_attempt", "reconnect_error");
        var h = new H_2(new A1.P0_2(new k3.d_2(mgr)), 0);
        var err = new G0.j_2();
        mgr.g.d = 3;
        h.c(null);
        h.c(err);
        // The two c calls log, in order: reconnect with 3, reconnect_attempt with 1, and
        // reconnect_error with err.
        assertEquals(List.of("reconnect", 3, "reconnect_attempt", 1, "reconnect_error", err), log);
        var t = rec(new n3.e_2(), "open", "close", "packet");
        var p = new H_2(t, 0);
        o3.b_2 op = new o3.b_2("open"), ms = new o3.b_2("message");
        t.k = 1;
        log.clear();
        // List.of evaluates all seven calls before addAll, so the log holds the events first and
        // then the results: true three times from d, t.k at 2, t.b true, false from d on close,
        // and t.k at 3. Only the first open emits open.
        log.addAll(List.of(p.d(op), p.d(op), p.d(ms), t.k, t.b, p.d(new o3.b_2("close")), t.k));
        assertEquals(List.of("open", "packet", op, "packet", op, "packet", ms, "close", true, true, true, 2, true,
                false, 3), log);
        var x = new H_2(rec(new n3.d_2(), "error", "responseHeaders", "data", "success"), 0);
        var io = new IOException();
        var hd = new d4.Headers(Map.of());
        var bad = new d4.u_2(404, hd, new StringReader(""));
        log.clear();
        x.g(new h4.h_2(), io);
        x.i(new h4.h_2(), new d4.u_2(200, hd, new StringReader("body")));
        x.i(new h4.h_2(), bad);
        // Entry 10 is the IOException from the 404 response; it is checked and removed before the
        // rest of the log is compared.
        assertEquals("404", ((IOException) log.remove(10)).getMessage());
        // The 200 response logs headers, its body as data, and success. The 404 response logs
        // headers and error, and its reader ends closed, so ready throws.
        assertEquals(List.of("error", io, "responseHeaders", Map.of(), "data", "body", "success", "responseHeaders",
                Map.of(), "error"), log); assertThrows(IOException.class, bad.p::ready);
    }

    @Test
    public void tasksRoutesConsent() throws Exception {
        w2.i retry = new w2.i(), other = failed(8), done = new w2.i();
        var h = new H_2(new Y0.e_2((g2.e_2) () -> retry), 0);
        assertEquals(List.of(retry, other), List.of(h.h(failed(43002)), h.h(other)));
        assertTrue(((w2.i) h.h(failed(43000))).b().getMessage().contains("internal"));
        assertTrue(((w2.i) h.h(failed(15))).b().getMessage().contains("timed"));
        var src = new w2.f_2();
        done.g(1);
        new H_2(src, 22).j(done);
        assertNull(src.a.b());
        new H_2(src, 22).j(other);
        assertSame(other.b(), src.a.b());
        var routes = new H_2(9);
        d4.x_2 r1 = new d4.x_2(), r2 = new d4.x_2();
        ((Set<Object>) routes.getTarget()).addAll(List.of(r1, r2));
        routes.l(r1);
        assertEquals(Set.of(r2), routes.getTarget());
        var lc = new I7();
        g2.e_2 dl = () -> null;
        lc.b = new Bundle();
        lc.c.addAll(List.of(() -> log.add(1), () -> log.add(2)));
        // r runs both queued lambdas in order, which gives the 1 and 2 in the final log. It also
        // stores dl in lc.a, empties lc.c and clears lc.b.
        new H_2(lc, 0).r(dl);
        assertEquals(List.of(dl, 0), List.of(lc.a, lc.c.size()));
        assertNull(lc.b);
        var form = new java.util.concurrent.atomic.AtomicReference<>();
        // A loaded form lands in the AtomicReference. The failure with code 3 and message x
        // reaches the Result's error and is logged as 3x.
        new H_2(form, 0).onConsentFormLoadSuccess(new A2.d_2());
        new H_2(new io.flutter.plugins.googlemobileads.usermessagingplatform.a_2(new MethodChannel.Result() {
            public void error(String c, String m, Object d) { log.add(c + m); }
            public void success(Object o) { } public void notImplemented() { }
        }), 0).onConsentFormLoadFailure(new A2.j_2(3, "x"));
        log.add(form.get() instanceof A2.d_2);
        assertEquals(List.of(1, 2, "3x", true), log);
    }

    @Test
    public void locationCall() {
        var q = new o2.a_2();
        var c = new k2.j_2(null, null);
        var s = new w2.f_2();
        q.n = 100;
        q.o = 5000;
        q.m = q.q = 1;
        var svc = new Binder() {
            protected boolean onTransact(int c, Parcel d, Parcel r, int fl) { return log.add(c); }
        };
        for (var ft : List.of("location_updates_with_callback", "get_current_location"))
            new H_2(q, 0).k(new k2.j_2(new T1.d_2[] {new T1.d_2(ft, 2)}, svc), s);
        assertEquals(List.of(92, 87), log);
        new H_2(q, 0).k(c, s);
        // k fills c.d from q: i with n's 100, e with o's 5000 as a long, j and k with 1, and h
        // with true; s gets no error.
        assertEquals(List.of(100, 5000L, 1, 1, true), List.of(c.d.i, c.d.e, c.d.j, c.d.k, c.d.h));
        assertNull(s.a.b());
        q.q = 3;
        // Setting q to 3, and later o to 0 with q back at 2, each make k throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new H_2(q, 0).k(c, s));
        q.q = 2;
        q.o = 0;
        assertThrows(IllegalArgumentException.class, () -> new H_2(q, 0).k(c, s));
    }
}
