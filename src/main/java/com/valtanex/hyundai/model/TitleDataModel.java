package com.valtanex.hyundai.model;

import com.google.gson.annotations.SerializedName;

/**
 * Page title sent by the web page through the JS bridge.
 */
public class TitleDataModel {

    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }
}
