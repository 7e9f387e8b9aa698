// Stand-in for kotlinx-coroutines-guava's completion lambda: hands a Deferred's outcome to the completer.
package listeners;

import java.util.concurrent.CancellationException;

import concurrent.FutureCompleter;
import coroutines.DeferredJob;
import coroutines.JobBase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CompletionListener implements Function1<Throwable, Unit> {
    public final FutureCompleter completer;
    public final int kind;
    public final JobBase job;

    public CompletionListener(FutureCompleter completer, int kind, JobBase job) {
        this.completer = completer;
        this.kind = kind;
        this.job = job;
    }

    @Override
    public Unit invoke(Throwable cause) {
        if (cause == null) {
            completer.set(((DeferredJob) job).getCompleted());
        } else if (cause instanceof CancellationException) {
            completer.setCancelled();
        } else {
            completer.setException(cause);
        }
        return Unit.INSTANCE;
    }
}
