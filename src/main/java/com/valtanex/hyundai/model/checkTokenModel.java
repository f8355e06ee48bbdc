package com.valtanex.hyundai.model;

/**
 * Check-token response. Nothing reads its body, so no field is mapped.
 */
public class checkTokenModel {
}
