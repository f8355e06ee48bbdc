/*
 * Defines the analytics operations together with enums mapping constants to the exact strings used
 * as function labels, Bundle keys and event names. Each enum stores its string in a constructor
 * and returns it through getName.
 */
package com.valtanex.hyundai.utils;

import android.app.Activity;

public interface IGoogleAnalyticsFunction {



    void trackScreenView(Activity activity, String screenName);

    void trackClickEvent(String functionName, String parameter, String link);

    void trackShowEvent(String functionName, String parameter, String link);

    void trackChangePhotoEvent(String functionName, String parameter);


    /**
     * Lowercase labels; getName returns the string given to each constant, e.g. CAMERA returns
     * "camera".
     */
    enum FunctionName {
        BANNER("banner"),
        BUTTON("button"),
        MENU("menu"),
        CAMERA("camera"),
        PICTURE("picture");

        String name;

        FunctionName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Bundle keys used for event parameters.
     */
    enum ParameterName {
        TYPE("type"),
        NAME("name"),
        LINK("link");

        String name;

        ParameterName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }


    /**
     * Custom event names, case kept as written, e.g. "Change_Photo".
     */
    enum EventName {
        CLICK("Click"),
        SHOW("Show"),
        CHANGE_PHOTO("Change_Photo");

        String name;

        EventName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

}
