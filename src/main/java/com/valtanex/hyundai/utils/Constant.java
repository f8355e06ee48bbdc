/*
 * Bundle key strings; two use lowercase names, two repeat their constant names.
 */
package com.valtanex.hyundai.utils;

public class Constant {
    public static final String BUNDLE_LINK = "link";
    public static final String BUNDLE_DATA = "BUNDLE_DATA";
    public static final String BUNDLE_TYPE = "type";
    public static final String BUNDLE_TITLE = "BUNDLE_TITLE";
}
