package com.normedex.sdk.ui.vo;

import java.util.List;

/**
 * One feedback message: its id on the feedback server (0 until sent and listed back), its text
 * and who sent it (a FeedbackUI.SenderType name; null for the user's own new message).
 */
public class FeedBackBean {
    /**
     * 0 until the server assigns an id, the same value getMaxID returns for an empty list.
     */
    private int id;
    private String content;
    private String type;

    public FeedBackBean() {
    }

    public FeedBackBean(String content) {
        this.content = content;
    }

    public int getID() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    // setters for the feedback server's list (XMBApi.queryFeedback decodes it with fastjson)
    public void setId(int id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The message with the highest id, or null for an empty or null list.
     */
    public static FeedBackBean getMaxFB(List<FeedBackBean> list) {
        FeedBackBean max = null;
        if (list != null) {
            for (FeedBackBean bean : list) {
                // Null entries are skipped. On equal ids the earlier entry wins because the
                // comparison is strict.
                if (bean != null && (max == null || bean.getID() > max.getID())) {
                    max = bean;
                }
            }
        }
        return max;
    }

    /**
     * The highest id in the list, 0 when it is empty.
     */
    public static int getMaxID(List<FeedBackBean> list) {
        FeedBackBean max = getMaxFB(list);
        // Example: ids 3, 7 and 5 give 7. An empty list and a list of only unsent messages both
        // give 0.
        return max == null ? 0 : max.getID();
    }

    @Override
    public String toString() {
        return "FeedBackBean{id=" + id + ", type=" + type + ", content=" + content + "}";
    }
}
