/*
 * Pairs a drawable resource id with a display name for one entry, built directly by callers rather
 * than parsed from JSON. The constructor takes the resource first, then the name. The public
 * constants are fixed label strings; nothing in this class links them to name, so any match is
 * made by the caller.
 */
package com.valtanex.hyundai.model;

public class CarOwnerAreaModel {

    public static final String ICARE = "i-Care";
    public static final String REPAIR_HISTORY ="維修履歷";
    public static final String REPAIR_SEARCH = "維修進度查詢";
    public static final String RESERVE_FACTORY = "預約回廠";
    public static final String RESERVE_SEARCH = "預約查詢";
    public static final String MY_POLICY = "我的保單";
    public static final String MEMBER_MANUAL = "車主手冊";
    public static final String MAINTENANCE_PACKAGE = "定保套餐";
    public static final String MY_WARRANTY = "我的保固";

    private String name;
    private int resourceImage;

    public CarOwnerAreaModel(int resource, String name) {
        this.resourceImage = resource;
        this.name = name;
    }

    public int getResourceImage() {
        return resourceImage;
    }

    public void setResourceImage(int resourceImage) {
        this.resourceImage = resourceImage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
