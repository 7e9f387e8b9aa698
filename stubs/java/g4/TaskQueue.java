// Stand-in for OkHttp TaskQueue: a named queue of one TaskRunner.
package g4;

public class TaskQueue {
    public final d_2 a;
    public final String b;

    public TaskQueue(d_2 a, String b) {
        this.a = a;
        this.b = b;
    }
}
