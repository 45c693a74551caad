/*
 * Mutable holder filled through its setters before a notification is built; nothing is checked, so
 * unset text stays null and the icon stays 0.
 */
package com.hikvision.minerva.c_ym_basiclib.push.bean;

/**
 * What a push notification shows: title, text and small icon.
 */
public class NotificationBean {
    private String title;
    private String text;
    /**
     * Resource id of the small icon; 0 until set.
     */
    private int notificationIcon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getNotificationIcon() {
        return notificationIcon;
    }

    public void setNotificationIcon(int notificationIcon) {
        this.notificationIcon = notificationIcon;
    }
}
