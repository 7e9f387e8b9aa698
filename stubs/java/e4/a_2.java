// Stand-in for OkHttp's named ThreadFactory.
package e4;

import java.util.concurrent.ThreadFactory;

public class a_2 implements ThreadFactory {
    private final String a;
    private final boolean b;

    public a_2(String a, boolean b) {
        this.a = a;
        this.b = b;
    }

    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, a);
        t.setDaemon(b);
        return t;
    }
}
