// Stand-in for Play services Status: the status code.
package U1;

public class Status {
    public final int l;

    public Status(int l) {
        this.l = l;
    }
}
