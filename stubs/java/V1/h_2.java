// Stand-in for Play services ListenerHolder: a listener and its key.
package V1;

public class h_2 {
    public final Object a;
    public final g_2 c;

    public h_2(Object a) {
        this.a = a;
        c = new g_2(a);
    }
}
