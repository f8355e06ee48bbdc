/*
 * Shows the page named by the "link" argument in a WebView and loads it with headers built from
 * the stored JWT, refresh token and plate number, plus an Agent marker. A WebViewClient keeps
 * in-site links inside the view and sends current tokens with each of them. It passes map, file,
 * phone and outside links to other apps, and opens PDFs through an embedded document viewer. Pages
 * call back through a JavaScript bridge to update or clear stored tokens, post logout and
 * unread-count events, set the title and cancel matching system notifications. The close button
 * steps back in WebView history and is visible only when there is history.
 */
package com.valtanex.hyundai.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.valtanex.hyundai.R;
import com.valtanex.hyundai.databinding.FragmentNotificationBinding;
import com.valtanex.hyundai.event.LogoutEvent;
import com.valtanex.hyundai.event.RefreshUnreadNumEvent;
import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.model.AppReadMessageModel;
import com.valtanex.hyundai.model.TitleDataModel;
import com.valtanex.hyundai.utils.Util;
import com.valtanex.hyundai.view.activity.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NotificationFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = NotificationFragment.class.getSimpleName();
    private FragmentNotificationBinding binding;
    /**
     * Set from the "link" argument in onCreateView before initData reads it.
     */
    private String url;

    /**
     * Built by initData for the first load; the WebViewClient refreshes its token entries before
     * each in-site navigation.
     */
    private Map<String, String> headerMap;

    private Gson gson = new Gson();

    /**
     * Bridge methods run off the UI thread, so they post view and browser work through this
     * activity.
     */
    private Activity mActivity;

    public static NotificationFragment newInstance(String link) {
        NotificationFragment fragment = new NotificationFragment();
        Bundle args = new Bundle();
        args.putString("link", link);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentNotificationBinding.inflate(inflater, container, false);
        mActivity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("link");
        }
        initData();
        binding.closeBtn.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {
//        header
        headerMap = new HashMap<>();
        // A header is added only when its stored value is non-null and non-empty, so a logged-out
        // user with an empty token sends no Authorization header.
        if (PrefHelper.getjwtToken(getContext()) != null && !"".equals(PrefHelper.getjwtToken(getContext()))) {
            headerMap.put("Authorization", "Bearer " + PrefHelper.getjwtToken(getContext()));
        }
        if (PrefHelper.getRefreshToken(getContext()) != null && !"".equals(PrefHelper.getRefreshToken(getContext()))) {
            headerMap.put("Refreshtoken", "Bearer " + PrefHelper.getRefreshToken(getContext()));
        }
        if (PrefHelper.getPlateNo(getContext()) != null && !"".equals(PrefHelper.getPlateNo(getContext()))) {
            headerMap.put("cPlateNo", PrefHelper.getPlateNo(getContext()));
        }
        headerMap.put("Agent", "app");
        // The push token is sent only for URLs that contain the sales login path.
        if (url.contains("sales/login.html")) {
            headerMap.put("Pushtoken", PrefHelper.getFCMInstanceID(getContext()));
        }

        // Injected objects become visible to JavaScript only on the next page load, so the bridge
        // is registered before loadUrl.
        binding.wvMain.addJavascriptInterface(new HyundaiApp(), "hyundaiApp");
        binding.wvMain.getSettings().setJavaScriptEnabled(true);
        binding.wvMain.getSettings().setTextZoom(100);
        binding.wvMain.setBackgroundColor(0x00000002);//透明
        // Together with overview mode and the wide viewport, this lets the WebView fit the page to
        // the screen width.
        binding.wvMain.setInitialScale(1);
        binding.wvMain.getSettings().setSupportZoom(true);
        binding.wvMain.getSettings().setLoadWithOverviewMode(true);
        binding.wvMain.getSettings().setUseWideViewPort(true);
        binding.wvMain.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.wvMain.setScrollbarFadingEnabled(false);

        // Captured so the client below can turn on the built-in zoom controls.
        WebSettings webSettings = binding.wvMain.getSettings();
        binding.wvMain.loadUrl(url, headerMap);
        binding.wvMain.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webSettings.setBuiltInZoomControls(true);
                if (url.startsWith("https://www.google.com/maps") || url.startsWith("http://www.google.com/maps") || url.contains("get_file.php")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent); //啟動電話程式
                } else if (!url.startsWith("https://www.dealer-site.example/")) {//外部連結
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    //***補加pdf的開啟功能
                    if (url.contains(".pdf")) {
                        webSettings.setBuiltInZoomControls(true);
                        webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + url);
                    } else {
                        if (url.contains(".png") || url.contains(".bmp") || url.contains(".jpg")) { //圖片按主頁用
                            webSettings.setBuiltInZoomControls(true);
                        }
                        // Tokens are read again on every in-site navigation, so values written by
                        // the bridge's updateAuth are used. They are set even when empty, unlike
                        // in initData.
                        headerMap.put("Authorization", "Bearer " + PrefHelper.getjwtToken(getContext()));
                        headerMap.put("Refreshtoken", "Bearer " + PrefHelper.getRefreshToken(getContext()));
                        webView.loadUrl(url, headerMap);
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                // Both branches use the same image; only visibility follows the history, and
                // INVISIBLE keeps the button's space in the layout.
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

    @Override
    public void onClick(View v) {
        // Only the close button is handled, and it does nothing when there is no history.
        switch (v.getId()) {
            case R.id.closeBtn:
                if (binding.wvMain.canGoBack()) {
                    binding.wvMain.goBack();
                }
                break;
        }
    }

    private class HyundaiApp {
        @JavascriptInterface
        public void updateAuth(String json) {
            // The stored tokens are replaced with the parsed values and are sent on the next
            // in-site navigation.
            WebViewActivity.UpdateAppAuth updateAppAuth = new Gson().fromJson(json, WebViewActivity.UpdateAppAuth.class);
            PrefHelper.setRefreshToken(getContext(), updateAppAuth.getRefreshToken());
            PrefHelper.setjwtToken(getContext(), updateAppAuth.getToken());
        }

        @JavascriptInterface
        public void closeWebView() {
            Log.d(TAG, "closeWebView");
        }

        @JavascriptInterface
        public void backToHome() {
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
            // Moved to the UI thread before the browser is launched.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Util.goToWebBrowser(requireContext(), url);
                }
            });
        }

        @JavascriptInterface
        public void appLogout() {
            // Stored tokens and service data are emptied before LogoutEvent is posted for its
            // subscribers.
            PrefHelper.setRefreshToken(getContext(), "");
            PrefHelper.setjwtToken(getContext(), "");
            PrefHelper.setICareService(getContext(), "");
            PrefHelper.setUsingCarInfoService(requireContext(), "");
            //清空資料
            //回首頁
            EventBus.getDefault().post(new LogoutEvent());
        }

        @JavascriptInterface
        public void appUpdateUnreadNum(String data) {
            // The data argument is ignored; only the event is posted.
            EventBus.getDefault().post(new RefreshUnreadNumEvent());
        }

        @JavascriptInterface
        public void setTitleAndPageWebview(String data) {
            // Null or empty data is skipped and parse errors are caught. The title view is changed
            // on the UI thread because views may only be touched there.
            try {
                if (data != null && !"".equals(data)) {
                    TitleDataModel titleDataModel = gson.fromJson(data, TitleDataModel.class);
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.title.setText(titleDataModel.getTitle());
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void appReadMessage(String data) {
            // Cancels each active notification whose title and text both equal the message's. For
            // example, a message with title A and body B removes a notification titled A with text
            // B but keeps one titled A with text C.
            AppReadMessageModel appReadMessageModel = gson.fromJson(data, AppReadMessageModel.class);
            NotificationManager mManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Listing active notifications is done only on Android 8.0 (API 26) and later; on
            // older versions nothing is cancelled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                StatusBarNotification[] activeNotifications = mManager.getActiveNotifications();
                // A null title or body in the parsed message throws inside the loop and is caught
                // here, which ends the scan.
                try {
                    for (StatusBarNotification sbnotification : activeNotifications) {
                        Notification notification = sbnotification.getNotification();
                        Bundle extras = notification.extras;
                        String notificationTitle = extras.getString(Notification.EXTRA_TITLE);
                        String notificationText = extras.getString(Notification.EXTRA_TEXT);
                        int id = sbnotification.getId();
                        if (appReadMessageModel.getTitle().equals(notificationTitle) && appReadMessageModel.getBody().equals(notificationText)) {
                            mManager.cancel(id);
                        }
                        Log.d(TAG, "ssss");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
