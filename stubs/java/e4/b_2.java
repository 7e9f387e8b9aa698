// Stand-in for OkHttp's internal Util: the library's name as used in thread and task names.
package e4;

public class b_2 {
    public static final String g = "OkHttp";
}
