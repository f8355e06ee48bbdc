package com.valtanex.hyundai.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A city from assets/taiwan_zip.json with its districts. The setters build the "please choose"
 * placeholder entry.
 */
public class CityRegionDataModel {

    @SerializedName("name")
    private String name;
    @SerializedName("counties")
    private List<RegionDataModel> counties;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<RegionDataModel> getCounties() {
        return counties;
    }

    public void setCounties(List<RegionDataModel> counties) {
        this.counties = counties;
    }
}
