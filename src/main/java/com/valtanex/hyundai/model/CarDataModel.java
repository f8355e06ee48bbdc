/*
 * One car entry as Gson reads it from JSON: the plate number under "cPlateNo" and the unread count
 * under "unread_num", which stays 0 when the key is absent.
 */
package com.valtanex.hyundai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarDataModel implements Serializable {

    @SerializedName("cPlateNo")
    private String cPlateNo;

    @SerializedName("unread_num")
    private int unreadNum;

    public String getcPlateNo() {
        return cPlateNo;
    }

    public void setcPlateNo(String cPlateNo) {
        this.cPlateNo = cPlateNo;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }
}
