// Stand-in for the OneSignal push SDK: what the opened handler is given when a notification is tapped.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
}
