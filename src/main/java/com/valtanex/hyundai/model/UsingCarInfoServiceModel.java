package com.valtanex.hyundai.model;

/**
 * A service tile under a using-car tag: a drawable resource id and its label.
 */
public class UsingCarInfoServiceModel {

    private int resourceImage;
    private String name;

    /**
     * The argument order is resource id first, then label, as in CarOwnerAreaModel.
     */
    public UsingCarInfoServiceModel(int resourceImage, String name) {
        this.resourceImage = resourceImage;
        this.name = name;
    }

    public int getResourceImage() {
        return resourceImage;
    }

    public String getName() {
        return name;
    }
}
