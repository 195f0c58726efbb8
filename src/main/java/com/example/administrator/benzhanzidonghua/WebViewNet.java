/*
 * Shows one web page in a WebView under a title, both taken from a PublicBeen passed as the
 * serializable "url" extra. A back button finishes the activity.
 */
package com.example.administrator.benzhanzidonghua;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.pelvetec.javabeen.PublicBeen;

public class WebViewNet extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webviewnet_layout);
        init();
    }

    private void init(){
        PublicBeen publicBeen = (PublicBeen) getIntent().getSerializableExtra("url");
        WebView mWebView = (WebView) findViewById(R.id.MWebView);
        final TextView title = (TextView) findViewById(R.id.WebView_title);
        Button back = (Button) findViewById(R.id.WebView_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewNet.this.finish();
            }
        });
        // Without the extra only the back button works: nothing is loaded and the title keeps its
        // layout text.
        if (publicBeen != null){
            title.setText(publicBeen.getTITLE());
            mWebView.loadUrl(publicBeen.getUrl());
            // JavaScript and DOM storage are turned on, caching is off so each load goes to the
            // network, and zoom with the built-in controls is allowed.
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading the link in this same view and returning true keeps every followed
                    // link inside this WebView rather than handing it to another app.
                    view.loadUrl(url);
                    return true;
                }
            });
        }

    }
}
