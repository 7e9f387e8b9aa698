// Stand-in for UMP FormError: an error code and message.
package A2;

public class j_2 {
    public final int a;
    public final String b;

    public j_2(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
