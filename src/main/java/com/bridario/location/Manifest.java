/*
 * Declares the app's custom message-receiving permission name as a compile-time string constant.
 */
package com.bridario.location;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  public static final class permission {
    public static final String RECEIVE_MSG = "com.wzdw.youliao.permission.RECEIVE_MSG";
  }
}
