package com.bridario.lib_common.bean;

/**
 * A WeChat H5 order: the server's pay id, the pay page URL and the Referer it must be opened with.
 */
public class WeChatPayH5Info {

    private String payId;
    private String url;
    private String referer;

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }
}
