// Stand-in for engine.io Packet: its type.
package o3;

public class b_2 {
    public final String a;

    public b_2(String a) {
        this.a = a;
    }
}
