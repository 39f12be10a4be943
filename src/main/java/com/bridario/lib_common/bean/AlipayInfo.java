/*
 * Plain holder pairing a payment id with a payment string; each getter returns exactly what its
 * setter stored, with no checks.
 */
package com.bridario.lib_common.bean;

public class AlipayInfo {


    private String payId;
    private String payString;

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getPayString() {
        return payString;
    }

    public void setPayString(String payString) {
        this.payString = payString;
    }
}
