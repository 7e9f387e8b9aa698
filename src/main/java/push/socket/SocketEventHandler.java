/*
 * Handles socket events for a TopicSocketClient, with eventType choosing the behaviour. 0 logs a
 * connection error, 1 handles a new connection, 2 logs a disconnect, and any other value treats
 * the first argument as an incoming message. On connect it emits join_topic for the client's base
 * topic and for topics derived from the project id, the stored uuid and the stored loyalty id.
 * Incoming JSON objects become TopicMessage objects passed to the client's message handler, and
 * every event is logged with the client's log prefix.
 */
package push.socket;

import android.util.Log;

import androidx.lifecycle.H_2;

import app.compat.JsonUtils;

import config.AppConfig;

import java.util.LinkedHashMap;

import boarding.ProjectInfo;
import model.TopicMessage;

import org.json.JSONObject;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

public final class SocketEventHandler implements Emitter.Listener {
  /**
   * Fixed at construction; any value other than 0, 1 or 2 selects the message branch.
   */
  public final int eventType;
  
  public final TopicSocketClient client;
  
  public SocketEventHandler(TopicSocketClient client, int eventType) {
    this.eventType = eventType;
    this.client = client;
  }
  
  @Override
  public final void call(Object[] args) {
    TopicSocketClient client = this.client;
    switch (this.eventType) {
      case 0:
        // Connection error
        if (args.length != 0) {
          // Only the first argument is logged, using its toString form.
          String error = args[0].toString();
          String message = client.logPrefix + ":::Connection Error: " + error;
          Log.d("AppLoggerNative=", message);
        } 
        return;
      case 1: {
        // Connected: join the base topic and the project, uuid and loyalty topics when known
        String message = client.logPrefix + ":::Connected to the server!";
        Log.d("AppLoggerNative=", message);
        // Each emit re-reads client.socket and is skipped when it is null.
        Socket socket = client.socket;
        String topic = client.topic;
        if (socket != null)
          socket.emit("join_topic", topic); 
        // The project topic is joined only when the parsed config has a positive project id. For
        // example, topic "news" with id 12 joins "news-projectId-12".
        ProjectInfo projectInfo = client.projectStore.parseAgencyConfig();
        if (projectInfo != null) {
          Number number = projectInfo.projectId;
          if (number != null) {
            int projectId = number.intValue();
            if (projectId > 0) {
              Socket channel = client.socket;
              if (channel != null)
                channel.emit("join_topic", topic + "-projectId-" + projectId); 
            } 
          } 
        } 
        String uuidKey = AppConfig.uuidKey;
        H_2 preferences = client.preferences;
        // A missing or empty uuid joins nothing; otherwise it joins topic + "-uuid-" + uuid.
        String uuid = preferences.getPreference(uuidKey);
        if (uuid != null && uuid.length() > 0) {
          Socket channel = client.socket;
          if (channel != null)
            channel.emit("join_topic", topic + "-uuid-" + uuid); 
        } 
        // The loyalty id follows the same empty-or-missing rule, with its own suffix.
        String loyaltyId = preferences.getPreference(AppConfig.loyaltyIdKey);
        if (loyaltyId != null && loyaltyId.length() > 0) {
          Socket channel = client.socket;
          if (channel != null)
            channel.emit("join_topic", topic + "-ecobonuz-" + loyaltyId); 
        } 
        return;
      }
      case 2: {
        String message = client.logPrefix + ":::Disconnected from the server!";
        Log.d("AppLoggerNative=", message);
        return;
      }
      default:
        // Incoming message: forward JSON payloads as a TopicMessage
        if (args.length != 0) {
          Object payload = args[0];
          // Every payload is logged, but payloads that are not JSON objects are otherwise ignored.
          String message = client.logPrefix + ":::" + payload;
          Log.d("AppLoggerNative=", message);
          if (payload instanceof JSONObject) {
            LinkedHashMap<Object, Object> fields = JsonUtils.toMap((JSONObject)payload);
            Object idValue = fields.get("id");
            // Any field that is missing or not a string becomes null on the TopicMessage instead
            // of causing a failure.
            String id = (idValue instanceof String) ? (String)idValue : null;
            Object topicTitleValue = fields.get("topicTitle");
            String topicTitle = (topicTitleValue instanceof String) ? (String)topicTitleValue : null;
            Object titleValue = fields.get("title");
            String title = (titleValue instanceof String) ? (String)titleValue : null;
            Object bodyValue = fields.get("body");
            String body = (bodyValue instanceof String) ? (String)bodyValue : null;
            Object linkValue = fields.get("link");
            String link = (linkValue instanceof String) ? (String)linkValue : null;
            TopicMessage topicMessage = new TopicMessage();
            topicMessage.id = id;
            topicMessage.topicTitle = topicTitle;
            topicMessage.title = title;
            topicMessage.body = body;
            topicMessage.link = link;
            client.messageHandler.handle(topicMessage);
          } 
        } 
        return;
    } 
  }
}
