package com.valtanex.hyundai;

import android.app.Application;

import com.valtanex.hyundai.utils.GoogleAnalyticsFunction;
import com.valtanex.hyundai.utils.IGoogleAnalyticsFunction;

/**
 * Builds the one analytics tracker before any screen starts; screens reach it through
 * getGAFunction().
 */
public class HyundaiApp extends Application {

    private static IGoogleAnalyticsFunction gaFunction;

    @Override
    public void onCreate() {
        super.onCreate();
        gaFunction = new GoogleAnalyticsFunction(this);
    }

    public static IGoogleAnalyticsFunction getGAFunction() {
        return gaFunction;
    }
}
