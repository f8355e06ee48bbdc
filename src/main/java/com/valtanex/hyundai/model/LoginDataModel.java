package com.valtanex.hyundai.model;

import com.google.gson.annotations.SerializedName;

/**
 * Login response: the JWT and its refresh token, next to the common result fields.
 */
public class LoginDataModel extends BaseDataModel {

    @SerializedName("token")
    private String token;

    /**
     * The key and the getter are spelled with a lower-case t.
     */
    @SerializedName("refreshtoken")
    private String refreshtoken;

    public String getToken() {
        return token;
    }

    public String getRefreshtoken() {
        return refreshtoken;
    }
}
