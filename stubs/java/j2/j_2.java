// Stand-in for an object built by a Dagger factory from a provider and a singleton dependency.
package j2;

public class j_2 {
    public final I_2 a;
    public final u_2 b;

    public j_2(I_2 a, u_2 b) {
        this.a = a;
        this.b = b;
    }
}
