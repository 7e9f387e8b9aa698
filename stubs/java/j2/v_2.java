// Stand-in for the Dagger module holding the singleton dependency.
package j2;

public class v_2 {
    public static final u_2 b = new u_2();
}
