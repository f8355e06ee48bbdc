/*
 * Carries the member profile that Gson fills as the data object of the member info response. There
 * are no setters, so values change only through deserialization, and Serializable lets the whole
 * object be put in an Intent or Bundle.
 */
package com.valtanex.hyundai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Member profile. Every field is a String, gender included ("1" male, "0" female); a missing key
 * leaves its field null.
 */
public class MemberInfoDataModel implements Serializable {

    @SerializedName("account")
    private String account;
    @SerializedName("email")
    private String email;
    @SerializedName("name")
    private String name;
    /**
     * Compare it as text, for example "1".equals(getGender()); parsing it to an int throws when
     * the key was missing and the value is null.
     */
    @SerializedName("gender")
    private String gender;
    /**
     * yyyy-MM-dd text.
     */
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("city")
    private String city;
    @SerializedName("area")
    private String area;
    @SerializedName("address")
    private String address;

    public String getAccount() {
        return account;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }
}
