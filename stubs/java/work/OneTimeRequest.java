// Stand-in for WorkManager's OneTimeWorkRequest with its WorkSpec: worker class, tags, state (as in WorkStatus) and the running worker.
package work;

import androidx.work.Worker;
import java.util.Set;
import java.util.UUID;

public final class OneTimeRequest {
    public final UUID id = UUID.randomUUID();
    public final Class<? extends Worker> workerClass;
    public final Set<String> tags;
    public volatile int state = 1;
    public volatile Worker worker;

    public OneTimeRequest(Class<? extends Worker> workerClass, Set<String> tags) {
        this.workerClass = workerClass;
        this.tags = tags;
    }
}
