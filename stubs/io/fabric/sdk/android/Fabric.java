// Stand-in for Fabric, which starts crash-reporting kits; the service can't be had here, so it logs
// which kits it was asked to start.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    public static Fabric with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Fabric", "Initializing " + kit.getClass().getSimpleName());
        }
        return new Fabric();
    }
}
