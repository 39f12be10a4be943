package com.bridario.lib_common.bean;

/**
 * What a WeChat share sends: the WeChat app id, the page URL, its title and its description.
 */
public class WxShareInfo {

    private String wxShareAppId;
    private String url;
    private String title;
    private String content;

    public String getWxShareAppId() {
        return wxShareAppId;
    }

    public void setWxShareAppId(String wxShareAppId) {
        this.wxShareAppId = wxShareAppId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
