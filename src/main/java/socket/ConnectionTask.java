package socket;

/** Closes a topic socket connection; run off the main thread when the push work or job stops. */
public final class ConnectionTask implements Runnable {
    private final SocketConnection connection;

    public ConnectionTask(SocketConnection connection, int kind) {
        this.connection = connection;
    }

    @Override
    public void run() {
        connection.close();
    }
}
