// Stand-in for a background-thread helper: runs tasks one after another on a worker thread.
package concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundRunner {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "BackgroundRunner");
        t.setDaemon(true);
        return t;
    });

    public static void run(Runnable task) {
        executor.execute(task);
    }
}
