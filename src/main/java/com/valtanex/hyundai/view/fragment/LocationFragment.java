/*
 * Shows the page named by the "link" argument in a WebView, sending stored tokens, plate number
 * and an app agent as request headers and exposing a JavaScript bridge as "hyundaiApp". Every
 * navigation is intercepted: map links and get_file.php go to an external viewer, tel: links open
 * the dialer, PDFs load through an online document viewer, and other links load in place.
 * Credential headers are sent only when the target's host matches the start URL's host.
 * onPageStarted records the current page URL; the bridge checks it before letting a page change
 * tokens or log out, and it also sets whether the back button shows.
 */
package com.valtanex.hyundai.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.valtanex.hyundai.R;
import com.valtanex.hyundai.databinding.FragmentLocationBinding;
import com.valtanex.hyundai.event.LogoutEvent;
import com.valtanex.hyundai.event.RefreshUnreadNumEvent;
import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.model.TitleDataModel;
import com.valtanex.hyundai.view.activity.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LocationFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = LocationFragment.class.getSimpleName();
    private FragmentLocationBinding binding;
    /**
     * Start URL from the arguments; isAppHost compares every other host against this one.
     */
    private String url;
    private Activity mActivity;
    /**
     * Built once in initData; same-host navigations later overwrite its token entries with fresh
     * values from preferences.
     */
    private Map<String,String> headerMap;
    /**
     * Written on the UI thread in onPageStarted and read by bridge methods, which WebView calls on
     * a different thread, hence volatile.
     */
    private volatile String currentPageUrl;

    private Gson gson = new Gson();

    public static LocationFragment newInstance(String url) {
        LocationFragment fragment = new LocationFragment();
        Bundle args = new Bundle();
        args.putString("link", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLocationBinding.inflate(inflater,container,false);
        // Kept so bridge methods can post view updates with runOnUiThread.
        mActivity = getActivity();

        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("link");
        }
        binding.closeBtn.setOnClickListener(this);
        initData();
        return binding.getRoot();
    }

    private void initData() {
        headerMap = new HashMap<>();
        // Each stored value is sent only when present; with no saved JWT, no Authorization header
        // goes with the first load.
        if (!"".equals(PrefHelper.getjwtToken(getContext())) && PrefHelper.getjwtToken(getContext()) != null) {
            headerMap.put("Authorization", "Bearer " + PrefHelper.getjwtToken(getContext()));
        }
        if (!"".equals(PrefHelper.getRefreshToken(getContext())) && PrefHelper.getRefreshToken(getContext()) != null) {
            headerMap.put("Refreshtoken", "Bearer " + PrefHelper.getRefreshToken(getContext()));
        }
        if (!"".equals(PrefHelper.getPlateNo(getContext())) && PrefHelper.getPlateNo(getContext()) != null) {
            headerMap.put("cPlateNo", PrefHelper.getPlateNo(getContext()));
        }
        headerMap.put("Agent","app");
        // The push token goes only to the sales login page, where it carries the FCM id.
        if (url.contains("sales/login.html")) {
            headerMap.put("Pushtoken", PrefHelper.getFCMInstanceID(getContext()));
        }

        //設定javascriptInterface
        binding.wvMain.addJavascriptInterface(new HyundaiApp(), "hyundaiApp");
        //設定WebView
        binding.wvMain.getSettings().setJavaScriptEnabled(true);//啟用js功能
        binding.wvMain.getSettings().setTextZoom(100);
        binding.wvMain.setBackgroundColor(2);
        // Together with overview mode and a wide viewport, an initial scale of 1 makes the page
        // open zoomed out to fit the screen width.
        binding.wvMain.setInitialScale(1);
        binding.wvMain.getSettings().setLoadWithOverviewMode(true);
        binding.wvMain.getSettings().setUseWideViewPort(true);
        binding.wvMain.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.wvMain.setScrollbarFadingEnabled(false);
        WebSettings webSettings = binding.wvMain.getSettings();
        // Extra headers apply only to the request they are passed with, so only this load and the
        // in-place branches below carry them.
        binding.wvMain.loadUrl(url,headerMap);
        binding.wvMain.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Zoom controls are switched off on every navigation and turned back on only for
                // PDFs and images.
                webSettings.setBuiltInZoomControls(false);
                if (url.
                        startsWith("https://www.google.com/maps") || url.startsWith("http://www.google.com/maps") || url.contains("get_file.php")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                }else if (url.contains(".pdf")) {
                    webSettings.setBuiltInZoomControls(true);
                    // The PDF address is passed to the viewer as a query parameter and loaded
                    // without any headers.
                    view.loadUrl("https://docs.google.com/gview?embedded=true&url=" + url);
                }else {
                    // Images only enable zoom here and then fall through to the host check below.
                    if (url.contains(".png") || url.contains(".bmp") || url.contains(".jpg")) {
                        webSettings.setBuiltInZoomControls(true);
                    }
                    // Tokens are read again from preferences so values saved by updateAuth reach
                    // the next same-host page, even if they were absent at the first load.
                    if (isAppHost(url)) {
                        headerMap.put("Authorization", "Bearer " + PrefHelper.getjwtToken(getContext()));
                        headerMap.put("Refreshtoken", "Bearer " + PrefHelper.getRefreshToken(getContext()));
                        view.loadUrl(url,headerMap);
                    } else {
                        // Other hosts get a copy with credentials, push token and plate number
                        // removed, leaving Agent; headerMap itself keeps its entries.
                        Map<String,String> publicHeaders = new HashMap<>(headerMap);
                        publicHeaders.remove("Authorization");
                        publicHeaders.remove("Refreshtoken");
                        publicHeaders.remove("Pushtoken");
                        publicHeaders.remove("cPlateNo");
                        view.loadUrl(url,publicHeaders);
                    }
                }

                // Returning true in every branch stops WebView from loading the URL on its own,
                // since each branch has already done its loading or launched an intent.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currentPageUrl = url;

                // The back button is shown only when there is history to return to; INVISIBLE
                // keeps its space in the layout.
                if (binding.wvMain.canGoBack()) {
                    binding.closeBtn.setImageResource(R.drawable.left_arrow);
                    binding.closeBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.closeBtn.setImageResource(R.drawable.left_arrow);
                    binding.closeBtn.setVisibility(View.INVISIBLE);
                }
            }
        });

        binding.wvMain.setWebChromeClient(new WebChromeClient());
    }

    private boolean isAppHost(String target) {
        if (target == null || url == null) {
            return false;
        }
        String baseHost = Uri.parse(url).getHost();
        return baseHost != null && baseHost.equalsIgnoreCase(Uri.parse(target).getHost());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.closeBtn) {
            // Only steps back in page history; with no history the click does nothing.
            if (binding.wvMain.canGoBack()) {
                binding.wvMain.goBack();
            }
        }

    }

    private class HyundaiApp {
        @JavascriptInterface
        public void updateAuth(String json) {
            // Only a page on the start URL's host can replace the stored tokens.
            if (!isAppHost(currentPageUrl)) {
                return;
            }
            Gson gson = new Gson();
            // The JSON is parsed into WebViewActivity's UpdateAppAuth, and both tokens are saved
            // so later same-host navigations send them.
            WebViewActivity.UpdateAppAuth updateAppAuth = gson.fromJson(json, WebViewActivity.UpdateAppAuth.class);

            PrefHelper.setRefreshToken(getContext(), updateAppAuth.getRefreshToken());
            PrefHelper.setjwtToken(getContext(), updateAppAuth.getToken());
        }

        @JavascriptInterface
        public void closeWebView() {
            // Only logged; no view or state changes.
            Log.d(TAG, "closeWebView");
        }

        @JavascriptInterface
        public void openLoginView() {
            Log.d(TAG, "openLoginView");
        }

        @JavascriptInterface
        public void appLogout() {
            // Only a page on the start URL's host may log out. State is cleared before
            // LogoutEvent is posted, so subscribers see the logged-out values.
            if (!isAppHost(currentPageUrl)) {
                return;
            }
            PrefHelper.setRefreshToken(getContext(), "");
            PrefHelper.setjwtToken(getContext(), "");
            PrefHelper.setICareService(getContext(), "");//清空待選清單
            PrefHelper.setUsingCarInfoService(requireContext(),"");
            EventBus.getDefault().post(new LogoutEvent());
        }

        @JavascriptInterface
        public void openVehicleBindingView() {
            Log.d(TAG, "openVehicleBindingView");
        }

        @JavascriptInterface
        public void appUpdateUnreadNum(String unreadNum) {
            // The count argument is ignored; the event only asks subscribers to refresh the unread
            // number.
            EventBus.getDefault().post(new RefreshUnreadNumEvent());
        }

        @JavascriptInterface
        public void setTitleAndPageWebview(final String title) {
            try {
                // A null or empty title does nothing.
                if (title != null && !"".equals(title)){
                    // Bridge calls run off the UI thread, so the view update is posted to it.
                    // Parsing happens before that, so the surrounding try catches a parse
                    // exception.
                    TitleDataModel titleDataModel = gson.fromJson(title, TitleDataModel.class);
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.title.setText(titleDataModel.getTitle());
                        }
                    });
                }
            } catch (Exception e) {
                // A malformed title JSON is caught here and only printed.
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void openExternalLink(String url) {
            // The parameter hides the url field; the call is only logged.
            Log.d(TAG, "openExternalLink");
        }

        /**
         * Does nothing when called from the page.
         */
        @JavascriptInterface
        public void backToHome() {
        }
    }
}
