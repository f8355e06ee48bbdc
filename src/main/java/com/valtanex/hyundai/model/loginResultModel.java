package com.valtanex.hyundai.model;

import com.google.gson.annotations.SerializedName;

/**
 * Token refresh response. Same keys as LoginDataModel; a missing key leaves its field null.
 */
public class loginResultModel {

    @SerializedName("token")
    private String token;
    @SerializedName("refreshtoken")
    private String refreshtoken;

    public String getToken() {
        return token;
    }

    public String getRefreshtoken() {
        return refreshtoken;
    }
}
