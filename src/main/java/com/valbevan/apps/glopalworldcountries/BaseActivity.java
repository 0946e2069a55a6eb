/*
 * Gives every screen a helper that shows a string resource as a short toast, and makes the home
 * item finish the activity while any other menu item goes to the default handling.
 */
package com.valbevan.apps.glopalworldcountries;

import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

/**
 * Base of every screen.
 */
public class BaseActivity extends AppCompatActivity {

    public void showMessage(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * The up arrow leaves the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
