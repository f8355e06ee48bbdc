package com.valtanex.hyundai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Common part of every API response. Also used on its own for calls whose body carries nothing
 * else. A missing "result" reads as false, a missing "msg" or "responseCode" as null.
 */
public class BaseDataModel implements Serializable {

    @SerializedName("result")
    private boolean result;

    @SerializedName("msg")
    private String msg;

    /**
     * Boxed, so callers can compare it with equals. Null when the key is absent.
     */
    @SerializedName("responseCode")
    private Integer responseCode;

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getResponseCode() {
        return responseCode;
    }
}
