/*
 * Stand-in for the Shanyan one-key login SDK's GetPhoneInfoListener: answered with a status code and a result text.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {

    void getPhoneInfoStatus(int code, String result);
}
