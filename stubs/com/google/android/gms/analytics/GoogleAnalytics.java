/*
 * Stand-in for the analytics library's GoogleAnalytics, which is not served here: hands out
 * trackers that write their hits to the log. Only the members the app calls.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The instance for this application.
     */
    public static synchronized GoogleAnalytics a(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new GoogleAnalytics(context);
        }
        return instance;
    }

    /**
     * A new tracker for the tracker settings in the given XML resource.
     */
    public Tracker a(int configResId) {
        return new Tracker(context.getResources().getResourceEntryName(configResId));
    }
}
