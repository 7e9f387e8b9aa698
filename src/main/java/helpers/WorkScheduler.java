package helpers;

/** Names the push work: its tag and unique work name. */
public final class WorkScheduler {
    public static final WorkScheduler INSTANCE = new WorkScheduler();
    public final String tag = "PushNotificationWork";
}
