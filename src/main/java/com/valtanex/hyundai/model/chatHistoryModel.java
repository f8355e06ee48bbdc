/*
 * Maps a JSON response with a success flag, two integer flags and a list of chat entries into an
 * object, through Gson factory methods for a single object or a JSON array.
 */
package com.valtanex.hyundai.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class chatHistoryModel {

    @SerializedName("result")
    private boolean result;
    /**
     * Held as int rather than boolean, so whatever integer the server sends is kept unchanged; a
     * JSON true or false here would make Gson throw JsonSyntaxException.
     */
    @SerializedName("isFirstDone")
    private int isFirstDone;
    @SerializedName("isAll")
    private int isAll;
    @SerializedName("data")
    private List<chatDataModel> data;

    public static chatHistoryModel objectFromData(String str) {

        return new Gson().fromJson(str, chatHistoryModel.class);
    }

    /**
     * The TypeToken subclass preserves the element type so the array parses into chatHistoryModel
     * objects rather than maps.
     */
    public static List<chatHistoryModel> arraychatHistoryModelFromData(String str) {

        Type listType = new TypeToken<ArrayList<chatHistoryModel>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public int getIsFirstDone() {
        return isFirstDone;
    }

    public void setIsFirstDone(int isFirstDone) {
        this.isFirstDone = isFirstDone;
    }

    public int getIsAll() {
        return isAll;
    }

    public void setIsAll(int isAll) {
        this.isAll = isAll;
    }

    public List<chatDataModel> getData() {
        return data;
    }

    public void setData(List<chatDataModel> data) {
        this.data = data;
    }
}
