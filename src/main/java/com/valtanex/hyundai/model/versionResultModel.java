/*
 * Response wrapper that adds a nested versionModel under the JSON key "data" to the fields of
 * BaseDataModel.
 */
package com.valtanex.hyundai.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class versionResultModel extends BaseDataModel{

    @SerializedName("data")
    private versionModel data;


    /**
     * Parses the input straight into a versionModel, not into this wrapper.
     */
    public static versionModel objectFromData(String str) {

        return new Gson().fromJson(str, versionModel.class);
    }


    public versionModel getData() {
        return data;
    }

    public void setData(versionModel data) {
        this.data = data;
    }

}
