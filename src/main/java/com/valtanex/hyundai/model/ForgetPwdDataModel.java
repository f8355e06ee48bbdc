/*
 * Response model that adds to BaseDataModel one integer read from the "seconds" key, left at 0
 * when the key is missing.
 */
package com.valtanex.hyundai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForgetPwdDataModel extends BaseDataModel implements Serializable {

    @SerializedName("seconds")
    private int seconds;

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }
}
