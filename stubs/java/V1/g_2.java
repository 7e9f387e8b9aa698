// Stand-in for Play services ListenerHolder.ListenerKey: identifies a registered listener.
package V1;

public class g_2 {
    public final Object a;

    public g_2(Object a) {
        this.a = a;
    }
}
