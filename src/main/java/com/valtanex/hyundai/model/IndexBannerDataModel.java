package com.valtanex.hyundai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Main banner item. Serializable like the home response that holds it.
 */
public class IndexBannerDataModel implements Serializable {

    @SerializedName("pic")
    private String pic;
    @SerializedName("alt")
    private String alt;
    @SerializedName("link")
    private String link;

    public String getPic() {
        return pic;
    }

    public String getAlt() {
        return alt;
    }

    public String getLink() {
        return link;
    }
}
