// Stand-in for Play services Preconditions: argument checks.
package W1;

public class y_2 {
    public static void a(String message, boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void c(boolean ok, String format, Object... args) {
        if (!ok) {
            throw new IllegalArgumentException(String.format(format, args));
        }
    }
}
