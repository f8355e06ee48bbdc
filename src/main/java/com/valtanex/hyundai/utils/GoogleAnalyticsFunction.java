/*
 * Sends analytics events to Firebase Analytics. Screen views use Firebase's own SCREEN_VIEW event
 * and parameters. Click, show and photo-change events are custom events whose names and Bundle
 * keys come from the enums declared in IGoogleAnalyticsFunction. Every method builds a fresh
 * Bundle and logs it at once.
 */
package com.valtanex.hyundai.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class GoogleAnalyticsFunction implements IGoogleAnalyticsFunction {
    private static final String TAG = GoogleAnalyticsFunction.class.getSimpleName();

    private FirebaseAnalytics mFirebaseAnalytics;
    private Context mContext;


    public GoogleAnalyticsFunction(Context context) {
        mContext = context;
        // Gets the FirebaseAnalytics instance once and reuses it for every later event.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
    }

    /**
     * @param activity 當前頁面
     * @param screenName    畫面名稱
     */
    public void trackScreenView(Activity activity, String screenName) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        // The screen class is the activity's simple class name, e.g. "MainActivity".
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.getClass().getSimpleName());

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

    }


    /**
     * 以Firebase自定義事件記錄點選功能
     *
     * @param functionName 功能名稱
     * @param parameter    參數
     */
    public void trackClickEvent(String functionName, String parameter, String link) {

        Bundle bundle = new Bundle();
        // ParameterName and EventName resolve here because nested enums of an implemented
        // interface are inherited, so keys become "type", "name" and "link".
        bundle.putString(ParameterName.TYPE.getName(), functionName);
        bundle.putString(ParameterName.NAME.getName(), parameter);
        bundle.putString(ParameterName.LINK.getName(), link);
        // Logged as the custom event "Click".
        mFirebaseAnalytics.logEvent(EventName.CLICK.getName(), bundle);
    }

    /**
     * 以Firebase自定義事件記錄曝光功能
     *
     * @param functionName  功能名稱
     * @param parameter     參數
     * @param link          連結
     */
    public void trackShowEvent(String functionName, String parameter, String link) {
        Bundle bundle = new Bundle();
        bundle.putString(ParameterName.TYPE.getName(), functionName);
        bundle.putString(ParameterName.NAME.getName(), parameter);
        bundle.putString(ParameterName.LINK.getName(), link);
        // Same three keys as a click, but logged as the custom event "Show".
        mFirebaseAnalytics.logEvent(EventName.SHOW.getName(), bundle);
    }

    /**
     * 記錄更換相片 功能
     *
     * @param functionName 功能名稱(Camera Or picture)
     */
    @Override
    public void trackChangePhotoEvent(String functionName, String parameter) {
        Bundle bundle = new Bundle();
        bundle.putString(ParameterName.TYPE.getName(), functionName);
        bundle.putString(ParameterName.NAME.getName(), parameter);
        // Only type and name are set, with no link, under the event "Change_Photo".
        mFirebaseAnalytics.logEvent(EventName.CHANGE_PHOTO.getName(), bundle);
    }


}
