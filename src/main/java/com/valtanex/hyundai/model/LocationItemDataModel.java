/*
 * Maps one JSON object whose twenty fixed, non-ASCII keys each name a list of
 * ServiceLocationItemDataModel entries, with one field per key. Gson binds a key only when its
 * text equals the annotation exactly. It ignores keys not declared here and leaves the field null
 * for any declared key the response lacks. There is no collection over all keys, so code that
 * wants every list must call each getter in turn.
 */
package com.valtanex.hyundai.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Does not implement Serializable, unlike CarInfoDataModel and the other Gson models that do, so
 * it cannot be written with Java serialization.
 */
public class LocationItemDataModel {

    /**
     * The annotation strings are non-ASCII, so the source must be compiled as UTF-8 for them to
     * match the JSON. A different variant of any character in the server's key also fails to bind,
     * which leaves the field null.
     */
    @SerializedName("基隆市")
    private List<ServiceLocationItemDataModel> keelung;

    @SerializedName("台北市")
    private List<ServiceLocationItemDataModel> taipei;

    @SerializedName("新北市")
    private List<ServiceLocationItemDataModel> newTaipei;

    @SerializedName("宜蘭縣")
    private List<ServiceLocationItemDataModel> yilan;

    /**
     * This key and the next differ only in their final character and fill separate fields, so an
     * edit that swaps or merges them moves data between lists without any error.
     */
    @SerializedName("新竹市")
    private List<ServiceLocationItemDataModel> hsinchuCity;

    @SerializedName("新竹縣")
    private List<ServiceLocationItemDataModel> hsinchuCounty;

    @SerializedName("桃園市")
    private List<ServiceLocationItemDataModel> taoyuan;

    @SerializedName("苗栗縣")
    private List<ServiceLocationItemDataModel> miaoli;

    @SerializedName("台中市")
    private List<ServiceLocationItemDataModel> taichung;

    @SerializedName("彰化縣")
    private List<ServiceLocationItemDataModel> changhua;

    @SerializedName("南投縣")
    private List<ServiceLocationItemDataModel> nantou;

    @SerializedName("嘉義市")
    private List<ServiceLocationItemDataModel> chiayi;

    @SerializedName("雲林縣")
    private List<ServiceLocationItemDataModel> yunlin;

    @SerializedName("台南市")
    private List<ServiceLocationItemDataModel> tainan;

    @SerializedName("高雄市")
    private List<ServiceLocationItemDataModel> kaohsiung;

    @SerializedName("屏東縣")
    private List<ServiceLocationItemDataModel> pingtung;

    @SerializedName("台東縣")
    private List<ServiceLocationItemDataModel> taitung;

    @SerializedName("花蓮縣")
    private List<ServiceLocationItemDataModel> hualien;

    /**
     * Adding another key needs a new field with its own annotation plus accessors. Field order
     * does not affect parsing.
     */
    @SerializedName("金門縣")
    private List<ServiceLocationItemDataModel> kinmen;

    /**
     * This is the only capitalized field name. Gson reads the key from the annotation, so the
     * field's case has no effect on the JSON.
     */
    @SerializedName("澎湖縣")
    private List<ServiceLocationItemDataModel> Penghu;

    /**
     * Each getter returns the list object Gson created, not a copy, so a change a caller makes to
     * it is seen by every other holder of this model.
     */
    public List<ServiceLocationItemDataModel> getKeelung() {
        return keelung;
    }

    public void setKeelung(List<ServiceLocationItemDataModel> keelung) {
        this.keelung = keelung;
    }

    public List<ServiceLocationItemDataModel> getTaipei() {
        return taipei;
    }

    public void setTaipei(List<ServiceLocationItemDataModel> taipei) {
        this.taipei = taipei;
    }

    public List<ServiceLocationItemDataModel> getNewTaipei() {
        return newTaipei;
    }

    public void setNewTaipei(List<ServiceLocationItemDataModel> newTaipei) {
        this.newTaipei = newTaipei;
    }

    public List<ServiceLocationItemDataModel> getYilan() {
        return yilan;
    }

    public void setYilan(List<ServiceLocationItemDataModel> yilan) {
        this.yilan = yilan;
    }

    public List<ServiceLocationItemDataModel> getHsinchuCity() {
        return hsinchuCity;
    }

    public void setHsinchuCity(List<ServiceLocationItemDataModel> hsinchuCity) {
        this.hsinchuCity = hsinchuCity;
    }

    public List<ServiceLocationItemDataModel> getHsinchuCounty() {
        return hsinchuCounty;
    }

    public void setHsinchuCounty(List<ServiceLocationItemDataModel> hsinchuCounty) {
        this.hsinchuCounty = hsinchuCounty;
    }

    public List<ServiceLocationItemDataModel> getTaoyuan() {
        return taoyuan;
    }

    public void setTaoyuan(List<ServiceLocationItemDataModel> taoyuan) {
        this.taoyuan = taoyuan;
    }

    public List<ServiceLocationItemDataModel> getMiaoli() {
        return miaoli;
    }

    public void setMiaoli(List<ServiceLocationItemDataModel> miaoli) {
        this.miaoli = miaoli;
    }

    public List<ServiceLocationItemDataModel> getTaichung() {
        return taichung;
    }

    public void setTaichung(List<ServiceLocationItemDataModel> taichung) {
        this.taichung = taichung;
    }

    public List<ServiceLocationItemDataModel> getChanghua() {
        return changhua;
    }

    public void setChanghua(List<ServiceLocationItemDataModel> changhua) {
        this.changhua = changhua;
    }

    public List<ServiceLocationItemDataModel> getNantou() {
        return nantou;
    }

    public void setNantou(List<ServiceLocationItemDataModel> nantou) {
        this.nantou = nantou;
    }

    public List<ServiceLocationItemDataModel> getChiayi() {
        return chiayi;
    }

    public void setChiayi(List<ServiceLocationItemDataModel> chiayi) {
        this.chiayi = chiayi;
    }

    public List<ServiceLocationItemDataModel> getYunlin() {
        return yunlin;
    }

    public void setYunlin(List<ServiceLocationItemDataModel> yunlin) {
        this.yunlin = yunlin;
    }

    public List<ServiceLocationItemDataModel> getTainan() {
        return tainan;
    }

    public void setTainan(List<ServiceLocationItemDataModel> tainan) {
        this.tainan = tainan;
    }

    public List<ServiceLocationItemDataModel> getKaohsiung() {
        return kaohsiung;
    }

    public void setKaohsiung(List<ServiceLocationItemDataModel> kaohsiung) {
        this.kaohsiung = kaohsiung;
    }

    public List<ServiceLocationItemDataModel> getPingtung() {
        return pingtung;
    }

    public void setPingtung(List<ServiceLocationItemDataModel> pingtung) {
        this.pingtung = pingtung;
    }

    public List<ServiceLocationItemDataModel> getTaitung() {
        return taitung;
    }

    public void setTaitung(List<ServiceLocationItemDataModel> taitung) {
        this.taitung = taitung;
    }

    public List<ServiceLocationItemDataModel> getHualien() {
        return hualien;
    }

    public void setHualien(List<ServiceLocationItemDataModel> hualien) {
        this.hualien = hualien;
    }

    public List<ServiceLocationItemDataModel> getKinmen() {
        return kinmen;
    }

    public void setKinmen(List<ServiceLocationItemDataModel> kinmen) {
        this.kinmen = kinmen;
    }

    public List<ServiceLocationItemDataModel> getPenghu() {
        return Penghu;
    }

    /**
     * The parameter is lowercase and the field capitalized, so the plain assignment reaches the
     * field. Renaming the parameter to Penghu would shadow the field and make this assign the
     * argument to itself.
     */
    public void setPenghu(List<ServiceLocationItemDataModel> penghu) {
        Penghu = penghu;
    }
}
