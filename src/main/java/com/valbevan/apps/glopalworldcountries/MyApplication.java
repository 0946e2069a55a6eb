/*
 * Runs once at process start before any activity: it sets up the analytics singleton, the Sugar
 * ORM context and the preferences wrapper, and records the device language that CountryActivity
 * uses to pick the Wikipedia site.
 */
package com.valbevan.apps.glopalworldcountries;

import android.app.Application;

import com.orm.SugarContext;
import com.pixplicity.easyprefs.library.Prefs;
import com.valbevan.apps.glopalworldcountries.util.CountryUtils;

import java.util.Locale;

public class MyApplication extends Application {
    /**
     * The singleton instance
     */
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run exactly once before any getInstance call; a second call throws.
        Analytics.initialize(this);


        SugarContext.init(this);
        instance = this;
        new Prefs.Builder()
                .setContext(this)
                .setMode(MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();

        // A code such as "en", read once here, so a locale change while the process runs is not
        // picked up.
        CountryUtils.language = Locale.getDefault().getLanguage();


    }

    public void onTerminate() {
        super.onTerminate();
        SugarContext.terminate();
    }
}
