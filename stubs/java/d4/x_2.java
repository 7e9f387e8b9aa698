// Stand-in for OkHttp Route: one way to reach a server.
package d4;

public class x_2 {
}
