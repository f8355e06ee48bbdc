package com.valtanex.hyundai.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Member profile response. data and locked are null when their keys are absent.
 */
public class GetMemberInfoDataModel extends BaseDataModel {

    @SerializedName("data")
    private MemberInfoDataModel data;

    /**
     * Names of the profile fields the member may no longer change, e.g. "birthday" or "email".
     */
    @SerializedName("locked")
    private List<String> locked;

    public MemberInfoDataModel getData() {
        return data;
    }

    public List<String> getLocked() {
        return locked;
    }
}
