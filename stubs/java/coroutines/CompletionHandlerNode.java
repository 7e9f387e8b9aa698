// Stand-in for kotlinx's InvokeOnCompletion node: runs its handler when the job completes.
package coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CompletionHandlerNode implements Function1<Throwable, Unit> {
    public final Function1<Throwable, Unit> handler;

    public CompletionHandlerNode(Function1<Throwable, Unit> handler) {
        this.handler = handler;
    }

    @Override
    public Unit invoke(Throwable cause) {
        return handler.invoke(cause);
    }
}
