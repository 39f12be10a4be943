package com.bridario.lib_common.callback;

/**
 * Result of an image upload to UPaiYun: the uploaded image's path, or an error message.
 */
public interface PostToUPaiYunCallback {

    void onSuccess(String imgUrl);

    void onFail(String msg);
}
