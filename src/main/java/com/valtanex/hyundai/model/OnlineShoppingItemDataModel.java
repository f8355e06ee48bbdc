/*
 * Describes one online store product as Gson reads it from JSON. The getters only return what
 * deserialization set, and Serializable lets an item be put in an Intent or Bundle.
 */
package com.valtanex.hyundai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One online store product. A missing key leaves its field null.
 */
public class OnlineShoppingItemDataModel implements Serializable {

    @SerializedName("pic")
    private String pic;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("link")
    private String link;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }
}
