/*
 * Parses an upload response into a success flag, a roomID string and a pic string through Gson,
 * with single-object and array variants.
 */
package com.valtanex.hyundai.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class uploadImgResultModel {

    /**
     * Defaults to false when the "result" key is absent, so a missing key and an explicit false
     * look the same to callers.
     */
    @SerializedName("result")
    private boolean result;
    @SerializedName("roomID")
    private String roomID;
    @SerializedName("pic")
    private String pic;

    public static uploadImgResultModel objectFromData(String str) {

        return new Gson().fromJson(str, uploadImgResultModel.class);
    }

    /**
     * Needs a JSON array as input; a top-level object here makes Gson throw JsonSyntaxException.
     */
    public static List<uploadImgResultModel> arrayuploadImgResultModelFromData(String str) {

        Type listType = new TypeToken<ArrayList<uploadImgResultModel>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
