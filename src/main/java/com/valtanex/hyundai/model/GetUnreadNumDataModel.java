/*
 * Response model whose payload sits one level down, under the "data" key, as a GetUnreadNumModel;
 * getData() is null when that key is absent.
 */
package com.valtanex.hyundai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetUnreadNumDataModel extends BaseDataModel implements Serializable {

    @SerializedName("data")
    private GetUnreadNumModel data;

    public GetUnreadNumModel getData() {
        return data;
    }

    public void setData(GetUnreadNumModel data) {
        this.data = data;
    }
}
