// Stand-in for androidx WorkManager's WorkManagerImpl: keeps enqueued work and runs each worker on its executor.
package workimpl;

import android.content.Context;
import android.util.Log;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkDatabase_Impl;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import work.OneTimeRequest;
import work.SuccessResult;

/**
 * Keeps enqueued work specs per unique name in the database map and runs each in turn on one
 * daemon thread, setting state 2, then 3 if doWork returns a SuccessResult or 4 otherwise;
 * stopping calls onStopped on started workers without changing their state.
 */
public final class WorkManagerCore {
    private static WorkManagerCore instance;
    public final Context context;
    public final WorkDatabase_Impl database = new WorkDatabase_Impl();
    public final ExecutorService taskExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "WorkManager");
        t.setDaemon(true);
        return t;
    });

    private WorkManagerCore(Context context) {
        this.context = context;
    }

    // A new application (Robolectric makes one per test) gets a new WorkManager.
    public static synchronized WorkManagerCore getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new WorkManagerCore(app);
        return instance;
    }

    void enqueue(String name, List<OneTimeRequest> requests) {
        database.workNames.computeIfAbsent(name, n -> new CopyOnWriteArrayList<>()).addAll(requests);
        for (OneTimeRequest spec : requests) taskExecutor.execute(() -> run(spec));
    }

    private void run(OneTimeRequest spec) {
        spec.state = 2;
        try {
            spec.worker = spec.workerClass.getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters(spec.id));
            spec.state = spec.worker.doWork() instanceof SuccessResult ? 3 : 4;
        } catch (Exception e) {
            Log.e("WorkManagerCore", "work failed", e);
            spec.state = 4;
        }
    }

    public void stopUniqueWork(String name) {
        for (OneTimeRequest spec : database.workSpecDao().forName(name)) {
            Worker worker = spec.worker;
            if (worker != null && !worker.stopped) worker.onStopped();
        }
    }

    public void stopAll() {
        database.workNames.keySet().forEach(this::stopUniqueWork);
    }

    public List<String> describe() {
        List<String> lines = new ArrayList<>();
        database.workNames.forEach((name, specs) -> specs.forEach(
                spec -> lines.add(name + " " + spec.workerClass.getSimpleName() + " state " + spec.state)));
        return lines;
    }
}
