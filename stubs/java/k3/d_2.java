// Stand-in for socket.io Manager's reconnect timer task: holds its Manager.
package k3;

public class d_2 {
    public final Object m;

    public d_2(Object m) {
        this.m = m;
    }
}
