package model;

/** A push message received on a topic. */
public final class TopicMessage {
    public String id;
    public String topicTitle;
    public String title;
    public String body;
    public String link;
}
