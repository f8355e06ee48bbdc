/*
 * Wraps a LocationItemDataModel. With no annotation, Gson reads it from the key "data" that
 * matches the field name, so renaming the field breaks parsing.
 */
package com.valtanex.hyundai.model;

public class ServiceLocationDataModel extends BaseDataModel {

    private LocationItemDataModel data;

    public LocationItemDataModel getData() {
        return data;
    }

    public void setData(LocationItemDataModel data) {
        this.data = data;
    }
}
