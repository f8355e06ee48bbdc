package com.valtanex.hyundai.event;

import com.google.gson.annotations.SerializedName;

/**
 * Parsed by Gson from the chat server's "online notice" payload, then posted as it is.
 */
public class ServiceOnlineNoticeEvent {

    @SerializedName("result")
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
