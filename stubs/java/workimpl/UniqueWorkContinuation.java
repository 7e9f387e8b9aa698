// Stand-in for WorkManager's WorkContinuationImpl for enqueueUniqueWork; policy 1 (KEEP) adds nothing while work under the name is pending.
package workimpl;

import java.util.List;
import work.OneTimeRequest;

public final class UniqueWorkContinuation {
    private final WorkManagerCore workManager;
    private final String name;
    private final int policy;
    private final List<OneTimeRequest> requests;

    public UniqueWorkContinuation(WorkManagerCore workManager, String name, int policy, List<OneTimeRequest> requests) {
        this.workManager = workManager;
        this.name = name;
        this.policy = policy;
        this.requests = requests;
    }

    public void enqueue() {
        for (OneTimeRequest spec : workManager.database.workSpecDao().forName(name)) {
            if (policy == 1 && spec.state <= 2) return;
        }
        workManager.enqueue(name, requests);
    }
}
