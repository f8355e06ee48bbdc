package com.valtanex.hyundai.model;

import com.google.gson.annotations.SerializedName;

/**
 * One chat message, as listed in the history and as carried by a socket "chat" payload. All keys
 * are Strings; a numeric msg_id or time is read as its text. Nothing reads these fields yet.
 */
public class chatDataModel {

    @SerializedName("msg_id")
    private String msgId;
    /**
     * "txt" or "pic", as sent by SocketHelper.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("msg")
    private String msg;
    @SerializedName("from")
    private String from;
    @SerializedName("time")
    private String time;
}
