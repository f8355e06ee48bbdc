package com.valtanex.hyundai;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valtanex.hyundai";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "product";
  public static final int VERSION_CODE = 41;
  public static final String VERSION_NAME = "6.2.1";
  public static final String BaseWebUrl = "https://www.dealer.example/";
  public static final String ChatAPIUrl = "https://www.dealer.example/API/";
  public static final String APIURL = "https://www.dealer.example/app/v23/API/";
  public static final String SocketUrl = "https://socket.dealer.example:8125";
}
