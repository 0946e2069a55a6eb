/*
 * Stand-in for the analytics library's Tracker, which is not served here: sending a hit writes it
 * to the log under the tag "Tracker".
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String name;

    Tracker(String name) {
        this.name = name;
    }

    /**
     * Sends a hit built by a HitBuilders builder.
     */
    public void a(Map<String, String> hit) {
        Log.i("Tracker", name + " " + hit);
    }
}
