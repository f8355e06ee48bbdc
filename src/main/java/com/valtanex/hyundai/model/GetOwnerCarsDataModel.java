/*
 * Response model that adds to BaseDataModel only the "cars" list of CarDataModel entries, which is
 * null, not empty, when the key is missing.
 */
package com.valtanex.hyundai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetOwnerCarsDataModel extends BaseDataModel implements Serializable {

    @SerializedName("cars")
    private List<CarDataModel> cars;

    public List<CarDataModel> getCars() {
        return cars;
    }

    public void setCars(List<CarDataModel> cars) {
        this.cars = cars;
    }
}
