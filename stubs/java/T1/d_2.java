// Stand-in for Play services Feature: a service feature's name and version.
package T1;

public class d_2 {
    public final String l;
    private final long a;

    public d_2(String l, long a) {
        this.l = l;
        this.a = a;
    }

    public long b() {
        return a;
    }
}
