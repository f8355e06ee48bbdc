package com.valtanex.hyundai.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valtanex.hyundai.BuildConfig;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Small static helpers shared by the screens, the socket and the push service.
 */
public final class Util {
    private static final String TAG = "AppLog";

    /**
     * Debug log under one fixed tag. Silent in release builds.
     */
    public static void Log(String msg) {
        if (BuildConfig.DEBUG) {
            android.util.Log.d(TAG, msg);
        }
    }

    /**
     * dp to pixels with the display density, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Adds thousands separators: "1234567" gives "1,234,567". Text that is not a number, null
     * included, comes back unchanged.
     */
    public static String fmtMicrometer(String text) {
        if (text == null) {
            return null;
        }
        try {
            DecimalFormat decimalFormat = new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US));
            return decimalFormat.format(new BigDecimal(text));
        } catch (NumberFormatException e) {
            return text;
        }
    }

    /**
     * Opens the url in an external app. Does nothing when no installed app can open it.
     */
    public static void goToWebBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from outside an activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the characters from start up to end (exclusive) with '*':
     * hiddenData("0912345678", 2, 7) gives "09*****678".
     */
    public static String hiddenData(String data, int start, int end) {
        StringBuilder stringBuilder = new StringBuilder(data);
        for (int i = start; i < end; i++) {
            stringBuilder.setCharAt(i, '*');
        }
        return stringBuilder.toString();
    }

    /**
     * Hides the soft keyboard shown for the window that holds view.
     */
    public static void hiddenInputKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
