/*
 * Holds the detail record of one car as Gson maps it from JSON. It is Serializable, so Java
 * serialization of a parent such as GetHomeInfoDataModel can include it. Every field is a String,
 * so numeric JSON values arrive as their text and callers must parse them. Any key the server
 * omits leaves its field null.
 */
package com.valtanex.hyundai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarInfoDataModel implements Serializable {

    /**
     * The JSON keys mix snake_case and PascalCase. Gson matches them case-sensitively, so each
     * annotation must keep the server's exact spelling.
     */
    @SerializedName("last_date")
    private String lastDate;

    /**
     * Kept as raw text: a JSON value of 12345 reaches the caller as "12345" and must be converted
     * before any arithmetic.
     */
    @SerializedName("mile")
    private String mile;

    @SerializedName("next_date")
    private String nextDate;

    @SerializedName("PrStatus")
    private String prStatus;

    @SerializedName("cPlateNo")
    private String cPlateNo;

    @SerializedName("name")
    private String name;

    @SerializedName("BodyInsuExpireDate")
    private String bodyInsuExpireDate;

    /**
     * This date, like last_date, next_date and BodyInsuExpireDate, is stored unparsed, in whatever
     * format the server sends.
     */
    @SerializedName("InspectDate")
    private String inspectDate;

    /**
     * The four point fields are separate strings and this model computes no total, so any sum must
     * be parsed and added by the caller.
     */
    @SerializedName("HyPoints")
    private String hyPoints;

    @SerializedName("BuyCarPoints")
    private String buyCarPoints;

    @SerializedName("CouponPoints")
    private String couponPoints;

    @SerializedName("RepairPoints")
    private String repairPoints;

    @SerializedName("OilQty")
    private String oilQty;

    public String getcPlateNo() {
        return cPlateNo;
    }

    public void setcPlateNo(String cPlateNo) {
        this.cPlateNo = cPlateNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public String getMile() {
        return mile;
    }

    public void setMile(String mile) {
        this.mile = mile;
    }

    public String getNextDate() {
        return nextDate;
    }

    public void setNextDate(String nextDate) {
        this.nextDate = nextDate;
    }

    public String getPrStatus() {
        return prStatus;
    }

    public void setPrStatus(String prStatus) {
        this.prStatus = prStatus;
    }

    public String getBodyInsuExpireDate() {
        return bodyInsuExpireDate;
    }

    public void setBodyInsuExpireDate(String bodyInsuExpireDate) {
        this.bodyInsuExpireDate = bodyInsuExpireDate;
    }

    public String getInspectDate() {
        return inspectDate;
    }

    public void setInspectDate(String inspectDate) {
        this.inspectDate = inspectDate;
    }

    public String getBuyCarPoints() {
        return buyCarPoints;
    }

    public void setBuyCarPoints(String buyCarPoints) {
        this.buyCarPoints = buyCarPoints;
    }

    public String getCouponPoints() {
        return couponPoints;
    }

    public void setCouponPoints(String couponPoints) {
        this.couponPoints = couponPoints;
    }

    public String getRepairPoints() {
        return repairPoints;
    }

    public void setRepairPoints(String repairPoints) {
        this.repairPoints = repairPoints;
    }

    public String getOilQty() {
        return oilQty;
    }

    public void setOilQty(String oilQty) {
        this.oilQty = oilQty;
    }

    public String getHyPoints() {
        return hyPoints;
    }

    public void setHyPoints(String hyPoints) {
        this.hyPoints = hyPoints;
    }
}
