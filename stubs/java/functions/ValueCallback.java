// Stand-in for Kotlin's Function1 as the app's value callbacks see it.
package functions;

public interface ValueCallback {
    void invoke(Object value);
}
