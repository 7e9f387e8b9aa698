// Stand-in for androidx ArchTaskExecutor's main-thread Executor lambda.
package executors;

import java.util.concurrent.Executor;

import app.mainthread.MainExecutor;

public final class CallbackExecutor implements Executor {
    public final int kind;

    public CallbackExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        // Ignores kind; always posts through MainExecutor.
        MainExecutor.getInstance().post(command);
    }
}
