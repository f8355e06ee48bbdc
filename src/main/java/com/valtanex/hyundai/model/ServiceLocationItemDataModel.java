package com.valtanex.hyundai.model;

import com.google.gson.annotations.SerializedName;

/**
 * One service centre: the name shown in the spinner and the code sent with the owner update. The
 * spinner's placeholder is built with the no-arg constructor and setPlace, so its code is null.
 */
public class ServiceLocationItemDataModel {

    @SerializedName("place")
    private String place;
    @SerializedName("code")
    private String code;

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getCode() {
        return code;
    }
}
