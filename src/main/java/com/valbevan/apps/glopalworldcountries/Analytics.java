/*
 * Holds one process-wide analytics object that creates a tracker for each target on first use and
 * caches it in a map, so later calls reuse it. initialize builds the single instance and
 * getInstance hands it out, and both lock on the class. sendEvent builds an event hit from its
 * four fields and sends it through the APP tracker.
 */
package com.valbevan.apps.glopalworldcountries;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

public final class Analytics {

    public static enum Target {
        APP,
    }

    private static Analytics instance;


    /**
     * Filled on demand by getTracker, which is synchronized on the instance, so all access to the
     * map goes through that lock.
     */
    private final Map<Target, Tracker> trackers = new HashMap<Target, Tracker>();


    private final Context appContext;

    private Analytics(Context context) {
        // Keeps the application context rather than the one passed in, so an Activity handed to
        // initialize is not kept alive by the static instance.
        appContext = context.getApplicationContext();
    }

    /**
     * Throws until initialize has run, which happens in MyApplication.onCreate.
     */
    public static synchronized Analytics getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }
        return instance;
    }

    public static synchronized void initialize(Context context) {
        if (instance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        }
        instance = new Analytics(context);
    }

    public synchronized Tracker getTracker(Target target) {
        // The first call for a target creates the tracker from the R.xml.app_tracker
        // configuration, and every later call returns the same cached object.
        if (!trackers.containsKey(target)) {

            Tracker tracker;
            switch (target) {
                case APP:
                    tracker = GoogleAnalytics.getInstance(appContext).newTracker(R.xml.app_tracker);
                    break;
                default:
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
            }

            trackers.put(target, tracker);


        }
        return trackers.get(target);
    }

    public void sendEvent(String category, String action, String label, int value) {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue(value);


        // This method takes no lock itself, but the tracker lookup inside getTracker does.
        getTracker(Target.APP).send(builder.build());

    }
}
