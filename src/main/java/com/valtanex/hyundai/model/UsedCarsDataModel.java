/*
 * Holds a JSON payload of used-car items plus a single link string; Gson fills both fields from
 * the keys "moreLink" and "data".
 */
package com.valtanex.hyundai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UsedCarsDataModel implements Serializable {

    @SerializedName("moreLink")
    private String moreLink;
    /**
     * Left null by Gson when the "data" key is absent, so callers must check before iterating.
     */
    @SerializedName("data")
    private List<UsedCarsItemDataModel> data;

    public String getMoreLink() {
        return moreLink;
    }

    public void setMoreLink(String moreLink) {
        this.moreLink = moreLink;
    }

    public List<UsedCarsItemDataModel> getData() {
        return data;
    }

    public void setData(List<UsedCarsItemDataModel> data) {
        this.data = data;
    }

}
