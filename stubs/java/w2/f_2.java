// Stand-in for Play services TaskCompletionSource: completes its Task.
package w2;

public class f_2 {
    public final i a = new i();

    public void b(Exception e) {
        a.f(e);
    }

    public void c(Object v) {
        a.g(v);
    }
}
