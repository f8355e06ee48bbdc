package com.valtanex.hyundai.model;

import com.google.gson.annotations.SerializedName;

/**
 * A socket "chat" payload, {"result": ..., "data": {...}}, posted on EventBus as it is. The message
 * has the same shape as a history item. Nothing subscribes to it yet.
 */
public class chatMessageModel {

    @SerializedName("result")
    private boolean result;
    @SerializedName("data")
    private chatDataModel data;
}
