/*
 * Static getters and setters over one private SharedPreferences file named "PrefSetting", each
 * pair bound to a single key. The keys cover tokens, the messaging registration ID, car and plate
 * numbers, two flags and two link strings. Setters use apply(), which updates the in-memory copy
 * at once and writes to disk in the background, so a get right after a set returns the new value.
 * String getters return their non-null default when a key is absent. Passing null to a setter
 * removes the key, so the default comes back.
 */
package com.valtanex.hyundai.helper;

import android.content.Context;

public class PrefHelper {
    /**
     * Renaming this file name or any key constant strands values saved under the old name, and
     * those values then read as their defaults.
     */
    private static final String PrefSetting = "PrefSetting";
    private static final String jwtToken = "jwtToken";
    private static final String RefreshToken = "RefreshToken";
    private static final String FCMInstanceID = "FCMInstanceID";
    private static final String CARNUMBER = "CARNUMBER";
    private static final String ISREMEMBER = "ISREMEMBER";
    private static final String PLATENO = "PLATENO";
    private static final String FINISH_INFO = "FINISH_INFO";
    private static final String ICARE_SERVICE = "ICARE_SERVICE";
    private static final String USING_CAR_INFO_SERVICE = "USING_CAR_INFO_SERVICE";

    /**
     * Written from the messaging service's onNewToken. Until that first runs, getFCMInstanceID
     * returns "".
     */
    public static void setFCMInstanceID(Context context, String id) {
        context.getSharedPreferences(PrefSetting, Context.MODE_PRIVATE).edit().putString(FCMInstanceID, id).apply();
    }

    public static String getFCMInstanceID(Context context) {
        return context.getSharedPreferences(PrefSetting, Context.MODE_PRIVATE).getString(FCMInstanceID, "");
    }

    public static void setRefreshToken(Context context, String refreshToken) {
        context.getSharedPreferences(PrefSetting, Context.MODE_PRIVATE).edit().putString(RefreshToken, refreshToken).apply();
    }

    public static String getRefreshToken(Context context) {
        return context.getSharedPreferences(PrefSetting, Context.MODE_PRIVATE).getString(RefreshToken, "");
    }

    public static void setjwtToken(Context context, String token) {
        context.getSharedPreferences(PrefSetting, Context.MODE_PRIVATE).edit().putString(jwtToken, token).apply();
    }

    public static String getjwtToken(Context context) {
        return context.getSharedPreferences(PrefSetting, Context.MODE_PRIVATE).getString(jwtToken, "");
    }

    public static void setCarNumber(Context context, String carNumber) {
        context.getSharedPreferences(PrefSetting, Context.MODE_PRIVATE).edit().putString(CARNUMBER, carNumber).apply();
    }

    /**
     * Unlike the other string getters, this one defaults to a non-empty placeholder, so isEmpty()
     * cannot detect an unset car number.
     */
    public static String getCarNumber(Context context) {
        return context.getSharedPreferences(PrefSetting, Context.MODE_PRIVATE).getString(CARNUMBER, "hyundai_temp");
    }

    /**
     * Booleans default to false, so isRemeber and isFinishInfo report false until the matching
     * setter has stored true.
     */
    public static void setRemeber(Context context, boolean isRemeber) {
        context.getSharedPreferences(PrefSetting, Context.MODE_PRIVATE).edit().putBoolean(ISREMEMBER, isRemeber).apply();
    }

    public static boolean isRemeber(Context context) {
        return context.getSharedPreferences(PrefSetting, Context.MODE_PRIVATE).getBoolean(ISREMEMBER, false);
    }

    public static void setPlateNo(Context context, String plateNo) {
        context.getSharedPreferences(PrefSetting, Context.MODE_PRIVATE).edit().putString(PLATENO, plateNo).apply();
    }

    public static String getPlateNo(Context context) {
        return context.getSharedPreferences(PrefSetting, Context.MODE_PRIVATE).getString(PLATENO, "");
    }

    public static void setFinishInfo(Context context, boolean isFinishInfo) {
        context.getSharedPreferences(PrefSetting, Context.MODE_PRIVATE).edit().putBoolean(FINISH_INFO, isFinishInfo).apply();
    }

    public static boolean isFinishInfo(Context context) {
        return context.getSharedPreferences(PrefSetting, Context.MODE_PRIVATE).getBoolean(FINISH_INFO, false);
    }

    /**
     * ICARE_SERVICE and USING_CAR_INFO_SERVICE hold arbitrary strings, and nothing here checks
     * their format.
     */
    public static void setICareService(Context context, String link) {
        context.getSharedPreferences(PrefSetting, Context.MODE_PRIVATE).edit().putString(ICARE_SERVICE, link).apply();
    }

    public static String getICareService(Context context) {
        return context.getSharedPreferences(PrefSetting, Context.MODE_PRIVATE).getString(ICARE_SERVICE, "");
    }

    public static void setUsingCarInfoService(Context context, String link) {
        context.getSharedPreferences(PrefSetting, Context.MODE_PRIVATE).edit().putString(USING_CAR_INFO_SERVICE, link).apply();
    }

    public static String getUsingCarInfoService(Context context) {
        return context.getSharedPreferences(PrefSetting, Context.MODE_PRIVATE).getString(USING_CAR_INFO_SERVICE, "");
    }

}
