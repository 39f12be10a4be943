package com.bridario.lib_common.netRequestUtil;

public interface NetResultCallback {

    /**
     * 接口调用成功
     *
     * @param data
     */
    void onSuccess(String data);


    /**
     * 接口调用失败
     *
     * @param code
     * @param msg
     */
    void onFail(String code, String msg);
}
