/*
 * Stand-in for the UPaiYun SDK's UpCompleteListener: the end of an upload, with whether it
 * succeeded and the server's answer (or the error).
 */
package com.upyun.library.listener;

public interface UpCompleteListener {

    void onComplete(boolean isSuccess, String result);
}
