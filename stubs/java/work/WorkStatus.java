// Stand-in for WorkManager's WorkInfo: the state of one work (1 enqueued, 2 running, 3 succeeded, 4 failed).
package work;

public final class WorkStatus {
    public final int state;

    public WorkStatus(int state) {
        this.state = state;
    }
}
