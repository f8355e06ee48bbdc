/*
 * Nested in GetHomeInfoDataModel under "onlineShopping". It holds a link string under "moreLink"
 * and an item list of OnlineShoppingItemDataModel under "data", and both are null when their keys
 * are missing.
 */
package com.valtanex.hyundai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OnlineShoppingDataModel implements Serializable {

    @SerializedName("moreLink")
    private String moreLink;

    @SerializedName("data")
    private List<OnlineShoppingItemDataModel> data;

    public String getMoreLink() {
        return moreLink;
    }

    public void setMoreLink(String moreLink) {
        this.moreLink = moreLink;
    }

    public List<OnlineShoppingItemDataModel> getData() {
        return data;
    }

    public void setData(List<OnlineShoppingItemDataModel> data) {
        this.data = data;
    }
}
