// Stand-in for androidx CallbackToFutureAdapter.Resolver.
package concurrent;

public interface FutureResolver {
    Object attachCompleter(FutureCompleter completer);
}
