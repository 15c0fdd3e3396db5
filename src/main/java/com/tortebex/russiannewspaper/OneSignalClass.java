/*
 * Sets up app-wide services when the process starts: Branch, Google Analytics, Crashlytics and
 * OneSignal push notifications. When the user opens a push notification, the nested handler reads
 * its title and its optional "link" field, clears the app's notifications and opens websayfa with
 * them as the "adres" and "siteadi" extras. The handler stores these values in the shared fields
 * link and baslik, so each opened notification overwrites the values from the one before.
 */
package com.tortebex.russiannewspaper;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import io.branch.referral.Branch;
import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;

//APPLICATION CLASS
public class OneSignalClass extends MultiDexApplication {
    String link;
    String baslik;
    Bitmap remote_picture;
    GoogleAnalytics analytics;
    @Override
    public void onCreate() {
        super.onCreate();
        // Branch object
        Branch.getAutoInstance(this);
        Branch.getInstance(getApplicationContext()).userCompletedAction("Share Started");
        //ANALYTICS
        analytics = GoogleAnalytics.getInstance(this);
        //ANALYTICS
        //CRASHLYTICS
        Fabric.with(this, new Crashlytics());
        //CRASHLYTICS
        //ONESİGNAL
        try {
            // A VerifyError during OneSignal setup is caught and printed, so the app still starts,
            // but without the notification-opened handler.
            OneSignal.startInit(this)
                    .setNotificationOpenedHandler(new YourNotificationOpenedHandler())
                    .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                    .init();
        }
        catch (VerifyError e) {
            e.printStackTrace();
        }
        //ONESİGNAL
    }

    private class YourNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void notificationOpened(OSNotificationOpenResult result) {
            OSNotification notification = result.notification;
            JSONObject data = notification.payload.additionalData;
            // A notification sent without additional data is read as one with no fields.
            if (data == null) data = new JSONObject();
            baslik = notification.payload.title;
            // The null fallback makes link null when "link" is absent, and that null is passed on
            // as the "adres" extra.
            link = data.optString("link", null);
            String pic = data.optString("remote_picture", null);
                // An IOException or NetworkOnMainThreadException while fetching the picture is
                // printed and leaves remote_picture unchanged; the page still opens.
                try {
                    URL url = new URL(pic);
                    InputStream stream = (InputStream) url.getContent();
                    try { remote_picture = BitmapFactory.decodeStream(stream); }
                    finally { stream.close(); }
                }
                catch (IOException | NetworkOnMainThreadException e) {
                    e.printStackTrace();
                }
            NotificationManager notificationManager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            // Removes every notification this app has posted, not only the one that was opened.
            notificationManager.cancelAll();
            Intent yeniSayfa = new Intent(getApplicationContext(), websayfa.class);
            Bundle bundle = new Bundle();
            bundle.putString("adres",link);
            bundle.putString("siteadi", baslik);
            // NEW_TASK is required because the start comes from the application context rather
            // than an activity; REORDER_TO_FRONT brings an existing websayfa forward instead of
            // stacking a new one.
            yeniSayfa.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
            yeniSayfa.putExtras(bundle);
            startActivity(yeniSayfa);
        }
    }
}
