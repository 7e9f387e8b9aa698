// Stand-in for androidx CallbackToFutureAdapter.Completer: completes the future it belongs to, once.
package concurrent;

import java.util.concurrent.CompletableFuture;

public final class FutureCompleter {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public boolean set(Object value) {
        return future.complete(value);
    }

    public boolean setException(Throwable t) {
        return future.completeExceptionally(t);
    }

    public boolean setCancelled() {
        return future.cancel(false);
    }
}
