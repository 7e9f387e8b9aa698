// Stand-in for socket.io Manager's reconnect open-callback closure: holds the reconnect timer task it runs in.
package A1;

public class P0_2 {
    public final Object m;

    public P0_2(Object m) {
        this.m = m;
    }
}
