/*
 * Gathers one response into a single Gson-mapped object: a car list, a finish flag, one car's
 * detail record, two banner lists, and the shopping and used-car sections. Any key the server
 * leaves out yields a null list or object, and false for finishInfo, so each getter's result needs
 * a null check before use.
 */
package com.valtanex.hyundai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetHomeInfoDataModel extends BaseDataModel implements Serializable {

    /**
     * Uses the same element type as the "cars" lists in GetOwnerCarsDataModel and
     * GetUnreadNumModel.
     */
    @SerializedName("cars")
    private List<CarDataModel> cars;

    @SerializedName("finishInfo")
    private boolean finishInfo;

    /**
     * Three fields use Java names that differ from their JSON keys. Only the annotation value
     * matters to Gson, so a field may be renamed freely but its annotation string may not.
     */
    @SerializedName("carInfo")
    private CarInfoDataModel carInfoDataModel;

    @SerializedName("indexBanners")
    private List<IndexBannerDataModel> indexBanners;

    @SerializedName("adBanners")
    private List<AdBannerDataModel> adBanners;

    @SerializedName("onlineShopping")
    private OnlineShoppingDataModel onlineShoppingDataModel;

    @SerializedName("usedCars")
    private UsedCarsDataModel usedCarsDataModel;

    public List<CarDataModel> getCars() {
        return cars;
    }

    public void setCars(List<CarDataModel> cars) {
        this.cars = cars;
    }

    public boolean isFinishInfo() {
        return finishInfo;
    }

    public void setFinishInfo(boolean finishInfo) {
        this.finishInfo = finishInfo;
    }

    public CarInfoDataModel getCarInfoDataModel() {
        return carInfoDataModel;
    }

    public void setCarInfoDataModel(CarInfoDataModel carInfoDataModel) {
        this.carInfoDataModel = carInfoDataModel;
    }

    public List<IndexBannerDataModel> getIndexBanners() {
        return indexBanners;
    }

    public void setIndexBanners(List<IndexBannerDataModel> indexBanners) {
        this.indexBanners = indexBanners;
    }

    public List<AdBannerDataModel> getAdBanners() {
        return adBanners;
    }

    public void setAdBanners(List<AdBannerDataModel> adBanners) {
        this.adBanners = adBanners;
    }

    public OnlineShoppingDataModel getOnlineShoppingDataModel() {
        return onlineShoppingDataModel;
    }

    public void setOnlineShoppingDataModel(OnlineShoppingDataModel onlineShoppingDataModel) {
        this.onlineShoppingDataModel = onlineShoppingDataModel;
    }

    public UsedCarsDataModel getUsedCarsDataModel() {
        return usedCarsDataModel;
    }

    public void setUsedCarsDataModel(UsedCarsDataModel usedCarsDataModel) {
        this.usedCarsDataModel = usedCarsDataModel;
    }
}
