// Stand-in for androidx concurrent-futures-ktx's completion lambda (Deferred.asListenableFuture): hands a Deferred's outcome to the completer.
package listeners;

import java.util.concurrent.CancellationException;

import concurrent.FutureCompleter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Deferred;

public final class CompletionListener implements Function1<Throwable, Unit> {
    public final FutureCompleter completer;
    public final int kind;
    public final Deferred<?> job;

    public CompletionListener(FutureCompleter completer, int kind, Deferred<?> job) {
        this.completer = completer;
        this.kind = kind;
        this.job = job;
    }

    @Override
    public Unit invoke(Throwable cause) {
        if (cause == null) {
            completer.set(job.getCompleted());
        } else if (cause instanceof CancellationException) {
            completer.setCancelled();
        } else {
            completer.setException(cause);
        }
        return Unit.INSTANCE;
    }
}
