// Stand-in for the socket.io Socket as the app closes it: the same socket as TopicChannel.
package socket;

import io.socket.client.Socket;
import realtime.TopicChannel;

public class SocketConnection extends TopicChannel {
    public SocketConnection(Socket socket) {
        super(socket);
    }

    public void close() {
        socket.close();
    }
}
