// Stand-in for Play services ApiException: a failure carrying its Status.
package U1;

public class d_2 extends Exception {
    public final Status l;

    public d_2(Status l) {
        super(l.l + ": ");
        this.l = l;
    }
}
