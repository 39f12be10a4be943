/*
 * Stand-in for the Shanyan one-key login SDK's OpenLoginAuthListener: answered with a status code and a result text.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {

    void getOpenLoginAuthStatus(int code, String result);
}
