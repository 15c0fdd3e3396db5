// Stand-in for Crashlytics, a crash-reporting service that can't be had here: the kit handed to Fabric.
package com.crashlytics.android;

public class Crashlytics {
}
