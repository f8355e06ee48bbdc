package com.valtanex.hyundai.model;

/**
 * Bind-car response. Only the common fields are read, responseCode included.
 */
public class BindCarDataModel extends BaseDataModel {
}
