package com.valtanex.hyundai;

/**
 * The local flavor: every URL points at the stand-ins in stubs/ on this machine.
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.valtanex.hyundai";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "local";
  public static final int VERSION_CODE = 41;
  public static final String VERSION_NAME = "6.2.1";
  public static final String BaseWebUrl = "http://127.0.0.1:18080/";
  public static final String ChatAPIUrl = "http://127.0.0.1:18080/API/";
  public static final String APIURL = "http://127.0.0.1:18080/app/v23/API/";
  public static final String SocketUrl = "http://127.0.0.1:18125";
}
