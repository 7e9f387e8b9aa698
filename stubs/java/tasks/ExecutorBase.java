// Stand-in for androidx arch TaskExecutor, the base of the app's executors (they override nothing of it).
package tasks;

public abstract class ExecutorBase {
}
