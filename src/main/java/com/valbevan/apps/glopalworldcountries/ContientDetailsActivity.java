package com.valbevan.apps.glopalworldcountries;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valbevan.apps.glopalworldcountries.util.CountryUtils;

/**
 * Shows the Wikipedia article of the region chosen by the "poisition" extra; Back and the up arrow
 * return to the country list.
 */
public class ContientDetailsActivity extends BaseActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contient_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The extra key is spelled "poisition", and senders must use the same spelling. A missing
        // extra gives 0, the first region.
        int position = getIntent().getIntExtra("poisition", 0);
        setTitle(getResources().getStringArray(R.array.sections)[position]);
        // sections and json_regions must list regions in the same order, so that one position
        // names both the title and the article.
        String region = getResources().getStringArray(R.array.json_regions)[position];

        WebView webView = (WebView) findViewById(R.id.webview);
        // With a WebViewClient set, links open inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://" + CountryUtils.language + ".m.wikipedia.org/wiki/" + region);
    }
}
