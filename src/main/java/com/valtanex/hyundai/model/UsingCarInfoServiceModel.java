package com.valtanex.hyundai.model;

/**
 * A service tile under a using-car tag: a drawable resource id and its label, as an owner shortcut.
 */
public class UsingCarInfoServiceModel extends CarOwnerAreaModel {

    public UsingCarInfoServiceModel(int resourceImage, String name) {
        super(resourceImage, name);
    }
}
