/*
 * Mutable holder for three string identifiers with getters and setters; it carries no Gson
 * annotations, so any reflection-based JSON mapping would use the field names as written.
 */
package com.valtanex.hyundai.model;

public class loginModel {

    String car_id;
    String self_id;
    String pushToken;

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getSelf_id() {
        return self_id;
    }

    public void setSelf_id(String self_id) {
        this.self_id = self_id;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
