package com.valtanex.hyundai.model;

/**
 * Token refresh response: the same token pair as a login, under the name refresh.php's callers use.
 */
public class loginResultModel extends LoginDataModel {
}
