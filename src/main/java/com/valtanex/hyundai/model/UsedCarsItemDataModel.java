package com.valtanex.hyundai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One used car. Every value is text, price included (the adapter adds the thousands separators).
 * label is null when the car has none.
 */
public class UsedCarsItemDataModel implements Serializable {

    @SerializedName("image")
    private String image;
    @SerializedName("location")
    private String location;
    @SerializedName("label")
    private Label label;
    @SerializedName("years")
    private String years;
    @SerializedName("mileage")
    private String mileage;
    @SerializedName("model")
    private String model;
    @SerializedName("price")
    private String price;
    @SerializedName("link")
    private String link;

    public String getImage() {
        return image;
    }

    public String getLocation() {
        return location;
    }

    public Label getLabel() {
        return label;
    }

    public String getYears() {
        return years;
    }

    public String getMileage() {
        return mileage;
    }

    public String getModel() {
        return model;
    }

    public String getPrice() {
        return price;
    }

    public String getLink() {
        return link;
    }

    /**
     * A tag drawn over the car. Both colours are Color.parseColor strings such as "#FFFFFF".
     */
    public static class Label implements Serializable {

        @SerializedName("text")
        private String text;
        @SerializedName("textColor")
        private String textColor;
        @SerializedName("bgColor")
        private String bgColor;

        public String getText() {
            return text;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getBgColor() {
            return bgColor;
        }
    }
}
