// Stand-in for socket.io Backoff: counts reconnect attempts.
package j3;

public class a_2 {
    public int d;
}
