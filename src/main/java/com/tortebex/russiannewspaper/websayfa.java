/*
 * Shows one web page in a WebView, titled with the "siteadi" extra and loading the "adres" extra.
 * Both the home list and a tapped notification put these extras into its intent.
 */
package com.tortebex.russiannewspaper;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

//WEB SAYFASI
public class websayfa extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_websayfa);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Set after setSupportActionBar, so the title lands on the toolbar.
        setTitle(getIntent().getStringExtra("siteadi"));
        WebView webView = (WebView) findViewById(R.id.webView);
        // Links open inside this screen rather than in another browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("adres"));
    }
}
//WEB SAYFASI
