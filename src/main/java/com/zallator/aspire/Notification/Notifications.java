package com.zallator.aspire.Notification;

/**
 * Model of one stored push notification: its text.
 */
public class Notifications {

    /**
     * The text the notification carried, as stored and as listed.
     */
    private String notification;

    public Notifications(String notification) {
        this.notification = notification;
    }

    public String getNotification() {
        return notification;
    }
}
