// Stand-in for an object built by a Dagger factory from a module node.
package j2;

public class c_2 {
    public final b_2 a;

    public c_2(b_2 a) {
        this.a = a;
    }
}
