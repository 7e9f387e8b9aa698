// Stand-in for kotlinx's JobSupport: a thin view of a real kotlinx Job.
package coroutines;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public class JobBase {
    public final Job job;

    public JobBase(Job job) {
        this.job = job;
    }

    public DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, CompletionHandlerNode node) {
        return job.invokeOnCompletion(onCancelling, invokeImmediately, node);
    }
}
