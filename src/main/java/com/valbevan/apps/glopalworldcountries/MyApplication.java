package com.valbevan.apps.glopalworldcountries;

import android.app.Application;

import java.util.Locale;

public class MyApplication extends Application {
    /**
     * The singleton instance
     */
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run exactly once before any getInstance2 call; a second call throws.
        Analytics.initialize2(this);


        com.a.b_2.a(this);
        instance = this;
        new com.b.a.a.a_2.a_3()
                .a(this)
                .a(0)
                .a(getPackageName())
                .a(true)
                .a();

        // Read once at start, so a locale change while running is not picked up.
        CountryUtils.language = Locale.getDefault().getLanguage();


    }

    public void onTerminate() {
        super.onTerminate();
        com.a.b_2.b();
    }
}
