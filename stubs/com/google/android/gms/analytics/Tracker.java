// Stand-in for Google Analytics: no analytics service can be reached, so a hit is logged instead of sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String trackingId;
    private boolean advertisingIdCollection;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public void send(Map<String, String> params) {
        // Only logs the hit; the library sends it.
        Log.i("Tracker", trackingId + " adid=" + advertisingIdCollection + " " + params);
    }
}
