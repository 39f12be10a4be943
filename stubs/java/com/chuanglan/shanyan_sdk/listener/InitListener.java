/*
 * Stand-in for the Shanyan one-key login SDK's InitListener: answered with a status code and a result text.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {

    void getInitStatus(int code, String result);
}
