// Stand-in for kotlinx's DeferredCoroutine: a thin view of a real kotlinx Deferred.
package coroutines;

import kotlinx.coroutines.Deferred;

public final class DeferredJob extends JobBase {
    public DeferredJob(Deferred<?> deferred) {
        super(deferred);
    }

    public Object getCompleted() {
        return ((Deferred<?>) job).getCompleted();
    }
}
