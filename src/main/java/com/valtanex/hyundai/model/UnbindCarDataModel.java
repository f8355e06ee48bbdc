/*
 * Gson-mapped response body that adds a list of car entries, read from the JSON key "cars", to the
 * fields inherited from BaseDataModel.
 */
package com.valtanex.hyundai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UnbindCarDataModel extends BaseDataModel implements Serializable {

    @SerializedName("cars")
    private List<CarDataModel> cars;

    public List<CarDataModel> getCars() {
        return cars;
    }

    public void setCars(List<CarDataModel> cars) {
        this.cars = cars;
    }

}
