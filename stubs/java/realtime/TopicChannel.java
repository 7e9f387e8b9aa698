// Stand-in for the socket.io Socket as the app emits on it: a thin adapter over io.socket.client.Socket.
package realtime;

import io.socket.client.Socket;

public class TopicChannel {
    public final Socket socket;

    public TopicChannel(Socket socket) {
        this.socket = socket;
    }

    public void emit(String event, Object... args) {
        socket.emit(event, args);
    }
}
