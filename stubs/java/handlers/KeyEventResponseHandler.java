// Stand-in for Flutter's KeyEventChannel.EventResponseHandler.
package handlers;

public interface KeyEventResponseHandler {
    void onResponse(boolean handled);
}
