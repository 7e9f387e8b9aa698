package socket;

import io.socket.client.Socket;

/** Closes a topic socket connection; run off the main thread when the push work or job stops. */
public final class ConnectionTask implements Runnable {
    private final Socket connection;

    public ConnectionTask(Socket connection, int kind) {
        this.connection = connection;
    }

    @Override
    public void run() {
        connection.close();
    }
}
