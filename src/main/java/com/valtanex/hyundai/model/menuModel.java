package com.valtanex.hyundai.model;

/**
 * Menu response. Nothing reads its body, so no field is mapped.
 */
public class menuModel {
}
