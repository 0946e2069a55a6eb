/*
 * Shows one country's mobile Wikipedia article in a WebView and records the visit. When the intent
 * has "ctitle", it sets the title, installs a chrome client that toggles the progress view and a
 * web client that keeps links inside the WebView, then loads the article in the language stored by
 * MyApplication. Every creation saves a RecentCountry with the COUNTRY_POSITOIN extra. The
 * floating button saves a FavoriteCountry with the same position.
 */
package com.valbevan.apps.glopalworldcountries;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.orm.SugarRecord;
import com.valbevan.apps.glopalworldcountries.dogo.FavoriteCountry;
import com.valbevan.apps.glopalworldcountries.dogo.RecentCountry;
import com.valbevan.apps.glopalworldcountries.util.CountryUtils;

public class CountryActivity extends BaseActivity {
    private WebView webView;

    public void onBackPressed() {
        // Back first steps through the pages visited inside the WebView, and only with no history
        // left does it close the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        webView = (WebView) findViewById(R.id.webview);
        final View progressView = findViewById(R.id.progress);

        final Intent intent = getIntent();

        if (intent.hasExtra("ctitle")) {
            setTitle(intent.getStringExtra("ctitle"));
            String name = intent.getStringExtra("name");

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Shows the progress view for any value below 100 if it is hidden, and hides
                    // it at exactly 100.
                    if (newProgress < 100 && progressView.getVisibility() == View.GONE) {
                        progressView.setVisibility(View.VISIBLE);
                    }
                    if (newProgress == 100) {
                        progressView.setVisibility(View.GONE);
                    }
                }
            });
            webView.setWebViewClient(new WebViewClient() {
                // Loads the URL in this same WebView and returns true, so any link, whatever its
                // host, opens inside the app instead of in a browser.
                private boolean openUrl(String url) {
                    webView.loadUrl(url);
                    return true;
                }

                // This overload is called from API 24 up, and the string overload below covers
                // older versions.
                @TargetApi(Build.VERSION_CODES.N)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    String url = request.getUrl().toString();
                    return openUrl(url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return openUrl(url);
                }


            });


            String url = "https://" + CountryUtils.language + ".m.wikipedia.org/wiki/" + name;
            webView.loadUrl(url);
        }

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FavoriteCountry favoriteCountry = new FavoriteCountry();
                // Falls back to 0 when the extra is missing.
                int position = intent.getIntExtra("COUNTRY_POSITOIN", 0);
                favoriteCountry.setPosition(position);

                // Each tap saves a new record, so the same position can be stored more than once.
                SugarRecord.save(favoriteCountry);
                showMessage(R.string.addedToFavorite);
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Runs on every creation, even without "ctitle", and CountryListFragment lists these
        // records with the last one saved first.
        RecentCountry recentCountry = new RecentCountry();
        int position = intent.getIntExtra("COUNTRY_POSITOIN", 0);
        recentCountry.setPosition(position);

        SugarRecord.save(recentCountry);
    }
}
