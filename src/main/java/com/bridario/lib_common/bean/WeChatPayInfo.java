package com.bridario.lib_common.bean;

/**
 * A WeChat app order: the server's pay id and the parameters handed to the WeChat SDK.
 */
public class WeChatPayInfo {

    private String payId;
    private WeChatPayParaInfo params;

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public WeChatPayParaInfo getParams() {
        return params;
    }

    public void setParams(WeChatPayParaInfo params) {
        this.params = params;
    }
}
