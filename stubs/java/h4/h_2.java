// Stand-in for OkHttp Call (RealCall).
package h4;

public class h_2 {
}
