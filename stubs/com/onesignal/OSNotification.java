// Stand-in for the OneSignal push SDK: a notification that was shown.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
