/*
 * Shows a full-screen splash for about two seconds, then opens MainActivity and finishes itself,
 * so back does not return here. While the pause runs on a background thread, the activity sends a
 * splash analytics event and, on the first launch, a first-time event.
 */
package com.valbevan.apps.glopalworldcountries;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.pixplicity.easyprefs.library.Prefs;

public class SplashActivity extends BaseActivity {
    private void navigateToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        new SplashTask().execute(new Void[0]);

        // The flag is cleared on each splash; the first-time event is sent only while it was set.
        boolean firstTime = Prefs.getBoolean("firstTime", true);
        Prefs.putBoolean("firstTime", false);

        if (firstTime) Analytics.getInstance().sendEvent("firsttime", "firsttime", "firsttime", 0);
        Analytics.getInstance().sendEvent("splash", "splash", "splash", 0);

    }

    class SplashTask extends AsyncTask {
        protected Void pause(Void... params) {
            try {
                Thread.sleep(2000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPauseFinished(Void result) {
            navigateToMain();
        }

        /**
         * The raw AsyncTask methods only forward to pause and onPauseFinished, and execute passes
         * an empty Void array.
         */
        protected Object doInBackground(Object[] objs) {
            return pause((Void[]) objs);
        }

        protected void onPostExecute(Object obj) {
            // Runs on the main thread once the sleep ends, which is where starting the next
            // activity happens.
            onPauseFinished((Void) obj);
        }
    }
}
