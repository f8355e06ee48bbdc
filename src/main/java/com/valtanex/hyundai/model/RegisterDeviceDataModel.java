package com.valtanex.hyundai.model;

/**
 * Register-device response. Only the common fields exist.
 */
public class RegisterDeviceDataModel extends BaseDataModel {
}
