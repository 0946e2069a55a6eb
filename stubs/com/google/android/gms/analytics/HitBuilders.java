/*
 * Stand-in for the analytics library's HitBuilders, which is not served here: the event builder
 * that the app calls, giving the hit as a map.
 */
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {

    /**
     * Builds an event hit.
     */
    public static class a_2 {
        private final Map<String, String> hit = new LinkedHashMap<String, String>();

        public a_2 a(String category) {
            return set("category", category);
        }

        public a_2 b(String action) {
            return set("action", action);
        }

        public a_2 c(String label) {
            return set("label", label);
        }

        public a_2 a(long value) {
            return set("value", Long.toString(value));
        }

        public Map<String, String> a() {
            return new LinkedHashMap<String, String>(hit);
        }

        private a_2 set(String key, String value) {
            hit.put(key, value);
            return this;
        }
    }
}
