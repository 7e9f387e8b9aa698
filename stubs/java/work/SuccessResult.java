// Stand-in for WorkManager's ListenableWorker.Result.Success.
package work;

public final class SuccessResult extends WorkResult {
}
