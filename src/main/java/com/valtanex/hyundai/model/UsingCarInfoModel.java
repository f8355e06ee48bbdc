/*
 * Plain in-memory holder pairing an int image resource, a selection flag and a name, with mutable
 * accessors; no JSON or parcel mapping is applied to it.
 */
package com.valtanex.hyundai.model;

public class UsingCarInfoModel {
    /**
     * Fixed label strings exposed as constants; none is referenced inside this class, so name can
     * hold any text.
     */
    public static final String USING_CAR_SCHOOL = "用車小學堂";
    public static final String MY_FINANCING = "我要融資";
    public static final String MY_INSURANCE = "我要投保";
    public static final String CAR_BEAUTY = "Car Beauty";
    public static final String MY_CAR_GROUP = "我的車隊";
    public static final String OIL_USED = "油耗摘錄";
    public static final String NEW_POWER_CAR = "新能源車";
    private int resourceImage;
    private boolean isSelected;
    private String name;

    /**
     * All three values are taken as given, with no null or range checks on name or resourceImage.
     */
    public UsingCarInfoModel(int resourceImage, boolean isSelected, String name) {
        this.resourceImage = resourceImage;
        this.isSelected = isSelected;
        this.name = name;
    }

    public int getResourceImage() {
        return resourceImage;
    }

    public void setResourceImage(int resourceImage) {
        this.resourceImage = resourceImage;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The setter is named setSelected while the getter is isSelected, the usual pairing for a
     * boolean property.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
