package com.valtanex.hyundai.model;

import com.google.gson.annotations.SerializedName;

/**
 * A district of a city in assets/taiwan_zip.json, with its postal code.
 */
public class RegionDataModel {

    @SerializedName("name")
    private String name;
    @SerializedName("zip")
    private String zip;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
