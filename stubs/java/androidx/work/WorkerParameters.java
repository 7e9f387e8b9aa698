// Stand-in for androidx WorkManager's WorkerParameters: the id of the work being run.
package androidx.work;

import java.util.UUID;

public final class WorkerParameters {
    public final UUID id;

    public WorkerParameters(UUID id) {
        this.id = id;
    }
}
