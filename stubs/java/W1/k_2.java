// Stand-in for Play services ICancelToken.Stub: the value its class init leaves behind.
package W1;

public class k_2 {
    public static int m;
}
