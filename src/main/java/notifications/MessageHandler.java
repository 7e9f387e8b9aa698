package notifications;

import model.TopicMessage;

/** Receives the messages of a push topic. */
public interface MessageHandler {
    void handle(TopicMessage message);
}
