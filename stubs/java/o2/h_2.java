// Stand-in for Play services location's Granularity check.
package o2;

public class h_2 {
    public static int b(int g) {
        if (g < 0 || g > 2) {
            throw new IllegalArgumentException("granularity " + g + " must be a Granularity.GRANULARITY_* constant");
        }
        return g;
    }
}
