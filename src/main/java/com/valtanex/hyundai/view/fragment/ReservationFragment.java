/*
 * Shows the web page passed as the "link" argument inside a WebView and sends stored login tokens,
 * the plate number and an app marker as request headers. onCreateView reads the argument and calls
 * initData. initData builds the shared headerMap, configures the WebView and installs a client
 * that handles every navigated URL: it fires an external intent, loads the page through a document
 * viewer, or loads it in place with or without credentials. onPageStarted records currentPageUrl,
 * which the JavaScript bridge checks before it changes stored tokens. The close button steps back
 * through the WebView history and is shown only while there is history to go back to.
 */
package com.valtanex.hyundai.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import com.valtanex.hyundai.databinding.FragmentReservationBinding;
import com.valtanex.hyundai.event.LogoutEvent;
import com.valtanex.hyundai.event.RefreshUnreadNumEvent;
import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.model.TitleDataModel;
import com.valtanex.hyundai.utils.Util;
import com.valtanex.hyundai.view.activity.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReservationFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = ReservationFragment.class.getSimpleName();
    private FragmentReservationBinding binding;
    private String url;
    private Activity mActivity;
    private Map<String, String> headerMap;
    /**
     * Written on the UI thread by onPageStarted and read by bridge methods, which the WebView
     * calls on a background thread; volatile makes the latest page URL visible to those calls.
     */
    private volatile String currentPageUrl;
    /**
     * Parses the JSON title that the page sends to setTitleAndPageWebview.
     */
    private Gson gson = new Gson();

    /**
     * The link is stored under "link", and onCreateView reads it back from the arguments with that
     * same key.
     */
    public static ReservationFragment newInstance(String link) {
        ReservationFragment fragment = new ReservationFragment();
        Bundle args = new Bundle();
        args.putString("link", link);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentReservationBinding.inflate(inflater, container, false);
        // Kept so that bridge methods running off the UI thread can post view work through
        // runOnUiThread.
        mActivity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("link");
        }
        // Must run after url is read and binding is inflated, because initData calls url.contains
        // and configures binding.wvMain.
        initData();
        binding.closeBtn.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initData() {
        headerMap = new HashMap<>();
        // Each of these headers is added only when the stored value is non-null and non-empty, so
        // a user who is not logged in sends no Authorization or Refreshtoken header at all.
        if (!"".equals(PrefHelper.getjwtToken(getContext())) && PrefHelper.getjwtToken(getContext()) != null) {
            headerMap.put("Authorization", "Bearer " + PrefHelper.getjwtToken(getContext()));
        }
        if (!"".equals(PrefHelper.getRefreshToken(getContext())) && PrefHelper.getRefreshToken(getContext()) != null) {
            headerMap.put("Refreshtoken", "Bearer " + PrefHelper.getRefreshToken(getContext()));
        }
        if (!"".equals(PrefHelper.getPlateNo(getContext())) && PrefHelper.getPlateNo(getContext()) != null) {
            headerMap.put("cPlateNo", PrefHelper.getPlateNo(getContext()));
        }
        // Agent is always present, including on the credential-free header copy sent to other
        // hosts.
        headerMap.put("Agent", "app");

        // Pushtoken is added only when the URL contains sales/login.html, and it is put even if
        // the stored value is empty.
        if (url.contains("sales/login.html"))
            headerMap.put("Pushtoken", PrefHelper.getFCMInstanceID(getContext()));


        // Registered before the first loadUrl so that the first page's scripts can already reach
        // the bridge as hyundaiApp.
        binding.wvMain.addJavascriptInterface(new HyundaiApp(), "hyundaiApp");

        binding.wvMain.getSettings().setJavaScriptEnabled(true);
        binding.wvMain.getSettings().setTextZoom(100);
        binding.wvMain.setBackgroundColor(2);
        binding.wvMain.setInitialScale(1);
        binding.wvMain.getSettings().setLoadWithOverviewMode(true);
        binding.wvMain.getSettings().setUseWideViewPort(true);
        binding.wvMain.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.wvMain.setScrollbarFadingEnabled(false);
        // Captured so the client below can turn zoom controls off or on for each navigation.
        WebSettings webSettings = binding.wvMain.getSettings();

        binding.wvMain.loadUrl(url, headerMap);
        binding.wvMain.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webSettings.setBuiltInZoomControls(false);

                // Map links and get_file.php URLs leave the app through ACTION_VIEW. Because this
                // test comes first, a get_file.php URL ending in .pdf also goes to an external
                // app.
                if (url.startsWith("https://www.google.com/maps") || url.startsWith("http://www.google.com/maps") || url.contains("get_file.php")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } else if (url.contains(".pdf")) {
                    webSettings.setBuiltInZoomControls(true);
                    view.loadUrl("https://docs.google.com/gview?embedded=true&url=" + url);
                } else {
                    // Image URLs only turn zoom on here; they still go through the host check
                    // below.
                    if (url.contains(".png") || url.contains(".bmp") || url.contains(".jpg")) {
                        webSettings.setBuiltInZoomControls(true);
                    }
                    // Same-host pages get the current stored tokens. These are written into the
                    // shared headerMap, so later loads reuse them, and unlike initData they are
                    // put even when the stored value is empty.
                    if (isAppHost(url)) {
                        headerMap.put("Authorization", "Bearer " + PrefHelper.getjwtToken(getContext()));
                        headerMap.put("Refreshtoken", "Bearer " + PrefHelper.getRefreshToken(getContext()));
                        view.loadUrl(url, headerMap);
                    } else {
                        // Other hosts get a copy of the headers without the three credential
                        // entries but with Agent and cPlateNo. The shared map is left untouched.
                        Map<String, String> publicHeaders = new HashMap<>(headerMap);
                        publicHeaders.remove("Authorization");
                        publicHeaders.remove("Refreshtoken");
                        publicHeaders.remove("Pushtoken");
                        view.loadUrl(url, publicHeaders);
                    }
                }

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for every page start, including the first load, so bridge host checks
                // always compare against the page that is currently loading.
                currentPageUrl = url;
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
        if (url == null || target == null) return false;
        Uri base = Uri.parse(url);
        Uri dest = Uri.parse(target);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(dest.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(dest.getScheme());
    }

    @Override
    public void onClick(View v) {
        // Only navigates back; on the first page nothing happens, and the button is invisible
        // there anyway.
        if (v.getId() == R.id.closeBtn)
            if (binding.wvMain.canGoBack()) binding.wvMain.goBack();
    }

    /**
     * Methods annotated with JavascriptInterface are callable from page scripts on a background
     * thread, so any view work is posted to the UI thread through mActivity.
     */
    private class HyundaiApp {
        @JavascriptInterface
        public void closeWebView() {
            Log.d(TAG, "closeWebView");
        }

        @JavascriptInterface
        public void openLoginView() {
            Log.d(TAG, "openLoginView");
        }

        @JavascriptInterface
        public void openVehicleBindingView() {
            Log.d(TAG, "openVehicleBindingView");
        }

        @JavascriptInterface
        public void openExternalLink(String url) {
            Log.d(TAG, "openExternalLink");
            // Posts the hand-off of the page-supplied url to Util.goToWebBrowser onto the UI
            // thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Util.goToWebBrowser(requireContext(), url);
                }
            });
        }

        @JavascriptInterface
        public void backToHome() {
        }

        @JavascriptInterface
        public void appLogout() {
            // Ignored unless the current page shares the fragment's scheme and host. It then
            // clears both tokens and the stored service lists and posts LogoutEvent for other
            // subscribers.
            if (!isAppHost(currentPageUrl)) return;
            PrefHelper.setRefreshToken(getContext(), "");
            PrefHelper.setjwtToken(getContext(), "");
            PrefHelper.setICareService(getContext(), "");
            PrefHelper.setUsingCarInfoService(requireContext(), "");
            EventBus.getDefault().post(new LogoutEvent());
        }

        @JavascriptInterface
        public void appUpdateUnreadNum(String json) {
            // The JSON argument is not read; the call only asks subscribers to refresh their
            // unread count.
            EventBus.getDefault().post(new RefreshUnreadNumEvent());
        }

        @JavascriptInterface
        public void updateAuth(String json) {
            // Host-gated like appLogout. The new tokens reach later same-host loads because
            // shouldOverrideUrlLoading reads them from preferences on each navigation.
            if (!isAppHost(currentPageUrl)) return;
            WebViewActivity.UpdateAppAuth auth = new Gson().fromJson(json, WebViewActivity.UpdateAppAuth.class);
            PrefHelper.setRefreshToken(getContext(), auth.getRefreshToken());
            PrefHelper.setjwtToken(getContext(), auth.getToken());
        }

        @JavascriptInterface
        public void setTitleAndPageWebview(String title) {
            try {
                // The argument is a JSON object, not plain text. Empty or null input is skipped,
                // and a parse failure is caught and printed rather than thrown into the page call.
                if (title != null && !"".equals(title)) {
                    TitleDataModel titleDataModel = gson.fromJson(title, TitleDataModel.class);
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.title.setText(titleDataModel.getTitle());
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
