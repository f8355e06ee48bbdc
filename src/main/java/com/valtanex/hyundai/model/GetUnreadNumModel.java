/*
 * Payload holding a per-car list and an overall count. The count uses the same "unread_num" key
 * that each CarDataModel in the list carries for itself. The count stays 0 and the list null when
 * their keys are missing.
 */
package com.valtanex.hyundai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetUnreadNumModel implements Serializable {

    @SerializedName("cars")
    private List<CarDataModel> cars;

    @SerializedName("unread_num")
    private int unreadNum;

    public List<CarDataModel> getCars() {
        return cars;
    }

    public void setCars(List<CarDataModel> cars) {
        this.cars = cars;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }
}
