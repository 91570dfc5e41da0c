package android.app.ui;

/**
 * Feedback screen of the SDK; FeedbackUIV2 replaced it and only its sender types are still used:
 * a message is either the user's own or the developer's reply.
 */
public class FeedbackUI {

    /**
     * FeedBackBean.type holds these constant names as text, so renaming a constant changes the
     * stored value.
     */
    public enum SenderType {
        user, developer
    }
}
