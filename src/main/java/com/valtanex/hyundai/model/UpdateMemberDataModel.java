package com.valtanex.hyundai.model;

/**
 * Update-member response. Only the common fields are read.
 */
public class UpdateMemberDataModel extends BaseDataModel {
}
