package push.socket;

import android.content.Context;

import androidx.lifecycle.H_2;

import config.AppConfig;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URI;

import notifications.MessageHandler;

import support.WorkerCallback;

/** socket.io client of the push topic server; SocketEventHandler handles its events. */
public final class TopicSocketClient {
    public String logPrefix = "TopicSocketClient";
    public Socket socket;
    public String topic;
    public H_2 projectStore;
    public H_2 preferences;
    public MessageHandler messageHandler;
    public Socket connection;

    public TopicSocketClient(Context context, String topic, WorkerCallback callback) {
        this.topic = topic;
        this.projectStore = new H_2(context, 16);
        this.preferences = new H_2(context, 17);
        this.messageHandler = callback;
        // A connection of its own: the worker and the job each open one, and each closes only its own.
        Socket socket = IO.socket(URI.create(AppConfig.server("https://topics.example")), IO.Options.builder().setForceNew(true).build());
        this.socket = socket;
        this.connection = socket;
        socket.on(Socket.EVENT_CONNECT_ERROR, new SocketEventHandler(this, 0));
        socket.on(Socket.EVENT_CONNECT, new SocketEventHandler(this, 1));
        socket.on(Socket.EVENT_DISCONNECT, new SocketEventHandler(this, 2));
        socket.on("message", new SocketEventHandler(this, 3));
        socket.connect();
    }
}
