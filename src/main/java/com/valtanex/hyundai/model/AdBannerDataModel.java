package com.valtanex.hyundai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Advert banner item. Unlike IndexBannerDataModel it has no alt text.
 */
public class AdBannerDataModel implements Serializable {

    @SerializedName("pic")
    private String pic;
    @SerializedName("link")
    private String link;

    public String getPic() {
        return pic;
    }

    public String getLink() {
        return link;
    }
}
