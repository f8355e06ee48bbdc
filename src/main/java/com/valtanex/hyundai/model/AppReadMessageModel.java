package com.valtanex.hyundai.model;

import com.google.gson.annotations.SerializedName;

/**
 * A message the user has read on the web page, sent through the JS bridge. Title and body are
 * matched against the posted notifications, so both must be present.
 */
public class AppReadMessageModel {

    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private String body;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
