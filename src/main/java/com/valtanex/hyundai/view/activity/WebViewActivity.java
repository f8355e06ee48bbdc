/*
 * Opens one web page with the stored tokens, the plate number and an app marker as request
 * headers, and lets that page call back through a JavaScript bridge. onCreate builds the headers,
 * installs the bridge and a client that tracks the current page, and then loads the URL. The
 * bridge can store new tokens, but only while the current page is on the start URL's host, and it
 * can also close the screen. Back first walks the page's history.
 */
package com.valtanex.hyundai.view.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.valtanex.hyundai.databinding.FragmentLocationBinding;
import com.valtanex.hyundai.helper.PrefHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the page "BUNDLE_DATA" under the title "BUNDLE_TITLE", with the same headers and
 * hyundaiApp bridge as the web tabs. Its layout is the web tabs' one.
 */
public class WebViewActivity extends AppCompatActivity {
    private FragmentLocationBinding binding;
    private String startUrl;
    private volatile String currentPageUrl;

    /**
     * The tokens that a page hands back through the bridge's updateAuth.
     */
    public static class UpdateAppAuth {
        private String token;
        private String refreshToken;

        public String getToken() {
            return token;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String url = getIntent().getStringExtra("BUNDLE_DATA");
        binding.title.setText(getIntent().getStringExtra("BUNDLE_TITLE"));
        binding.closeBtn.setOnClickListener(v -> onBackPressed());

        Map<String, String> headerMap = new HashMap<>();
        // Each stored value becomes a header only when it is not empty, while Agent is always
        // sent.
        if (!"".equals(PrefHelper.getjwtToken(this))) {
            headerMap.put("Authorization", "Bearer " + PrefHelper.getjwtToken(this));
        }
        if (!"".equals(PrefHelper.getRefreshToken(this))) {
            headerMap.put("Refreshtoken", "Bearer " + PrefHelper.getRefreshToken(this));
        }
        if (!"".equals(PrefHelper.getPlateNo(this))) {
            headerMap.put("cPlateNo", PrefHelper.getPlateNo(this));
        }
        headerMap.put("Agent", "app");
        // Only the sales login page gets the push token.
        if (url.contains("sales/login.html")) {
            headerMap.put("Pushtoken", PrefHelper.getFCMInstanceID(this));
        }
        // Installed before the first load, so the first page can already call it.
        binding.wvMain.addJavascriptInterface(new HyundaiApp(), "hyundaiApp");
        binding.wvMain.getSettings().setJavaScriptEnabled(true);
        // Kept for the host check in updateAuth.
        startUrl = url;
        binding.wvMain.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                super.onPageStarted(view, pageUrl, favicon);
                // Volatile: the bridge reads it on a WebView thread.
                currentPageUrl = pageUrl;
            }
        });
        // These headers go with this first request only; links the page follows are loaded without
        // them.
        binding.wvMain.loadUrl(url, headerMap);
    }

    @Override
    public void onBackPressed() {
        if (binding.wvMain.canGoBack()) {
            binding.wvMain.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private class HyundaiApp {
        @JavascriptInterface
        public void updateAuth(String json) {
            // Only a page on the start URL's host may hand over tokens.
            String host = Uri.parse(startUrl).getHost();
            // Example: when the start URL and the current page share a host, compared without
            // case, the tokens are stored. After the user follows a link to another host, the call
            // returns with nothing stored.
            if (currentPageUrl == null || host == null || !host.equalsIgnoreCase(Uri.parse(currentPageUrl).getHost())) {
                return;
            }
            // The fields have no SerializedName, so the JSON keys must be token and refreshToken,
            // exactly as the fields are named.
            UpdateAppAuth updateAppAuth = new Gson().fromJson(json, UpdateAppAuth.class);
            PrefHelper.setRefreshToken(WebViewActivity.this, updateAppAuth.getRefreshToken());
            PrefHelper.setjwtToken(WebViewActivity.this, updateAppAuth.getToken());
        }

        @JavascriptInterface
        public void closeWebView() {
            // Closes the screen at the page's request, without walking back through its history.
            finish();
        }
    }
}
