/*
 * Starts the application class that the manifest names under Robolectric. Checks that start-up
 * sets up analytics and Branch and that the home list loads every seeded site. Also checks that a
 * tapped push notification clears the notifications shown and starts the page screen with the
 * notification's title and link. The database adapter comes from getInstance, so the @After step
 * reaches the same connection the activities opened.
 */
package com.tortebex.russiannewspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.onesignal.OneSignal;

import io.branch.referral.Branch;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The application that the manifest names starts, and a tapped notification opens its page. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The cast fails unless the manifest's application is OneSignalClass.
     */
    private final OneSignalClass app = (OneSignalClass) RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        // openConnection returns the adapter, so closeConnection can be chained even when no test
        // opened it.
        DatabaseAdapter.getInstance(app).openConnection().closeConnection();
    }

    @Test
    public void appStartsAndShowsTheHomeList() {
        assertNotNull(app.analytics);
        assertNotNull(Branch.getInstance());
        ActivityController<CursorDSLV> home = Robolectric.buildActivity(CursorDSLV.class).setup();
        ListView list = (ListView) home.get().findViewById(R.id.list);
        // 46 is the number of seeded sites, the same count DatabaseAdapterTest expects.
        assertEquals(46, list.getAdapter().getCount());
    }

    @Test
    public void tappedNotificationClearsNotificationsAndOpensItsLink() throws Exception {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts one notification, so the empty check below shows that the tap cleared it.
        notifications.notify(1, new Notification());
        OneSignal.notificationTapped("Вести", new JSONObject().put("link", "http://www.vesti.ru"));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(websayfa.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.vesti.ru", page.getStringExtra("adres"));
        assertEquals("Вести", page.getStringExtra("siteadi"));
        // NEW_TASK is required because the page is started from the application context rather
        // than an activity.
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void notificationWithoutLinkOrPictureStillOpensThePage() {
        // Empty data has no "link" key, so the page gets no address and no picture is kept.
        OneSignal.notificationTapped("Утро", new JSONObject());
        Intent page = shadowOf(app).getNextStartedActivity();
        assertNull(page.getStringExtra("adres"));
        assertEquals("Утро", page.getStringExtra("siteadi"));
        assertNull(app.remote_picture);
    }

    @Test
    public void notificationWithoutAdditionalDataStillOpensThePage() {
        // Null additional data must still start the page, not throw.
        OneSignal.notificationTapped("Утро", null);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(websayfa.class.getName(), page.getComponent().getClassName());
        assertEquals("Утро", page.getStringExtra("siteadi"));
    }
}
