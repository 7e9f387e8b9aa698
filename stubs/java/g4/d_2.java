// Stand-in for OkHttp TaskRunner: hands out named task queues.
package g4;

public class d_2 {
    public static final d_2 h = new d_2();
    private int a = 10000;

    public synchronized TaskQueue e() {
        return new TaskQueue(this, "Q" + a++);
    }
}
