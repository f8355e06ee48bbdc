/*
 * Gson target for a JSON object with "dtype" and "version" strings.
 */
package com.valtanex.hyundai.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class versionModel {

    @SerializedName("dtype")
    private String dtype;
    @SerializedName("version")
    private String version;

    public static versionModel objectFromData(String str) {

        return new Gson().fromJson(str, versionModel.class);
    }

    /**
     * Gson maps the dtype field directly, so the capitalised getter and setter names do not affect
     * the JSON keys.
     */
    public String getDType() {
        return dtype;
    }

    public void setDType(String DType) {
        this.dtype = DType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }
}
