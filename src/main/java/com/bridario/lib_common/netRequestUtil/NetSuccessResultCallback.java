/*
 * Success-only callback; netSuccessRequest drops failures, so only onSuccess exists.
 */
package com.bridario.lib_common.netRequestUtil;

public interface NetSuccessResultCallback {

    /**
     * 接口调用成功
     *
     * @param data
     */
    void onSuccess(String data);

}
