/*
 * Stand-in for the analytics library's GoogleAnalytics, which is not served here: hands out
 * trackers that write their hits to the log. Only the members the app calls.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The instance for the given context's application.
     */
    public static GoogleAnalytics a(Context context) {
        return new GoogleAnalytics(context);
    }

    /**
     * A new tracker for the tracker settings in the given XML resource.
     */
    public Tracker a(int configResId) {
        return new Tracker(context.getResources().getResourceEntryName(configResId));
    }
}
