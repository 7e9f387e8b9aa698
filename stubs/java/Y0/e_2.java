// Stand-in for Play services' app-set-id client wrapper: holds the fallback client.
package Y0;

public class e_2 {
    public final Object m;

    public e_2(Object m) {
        this.m = m;
    }
}
