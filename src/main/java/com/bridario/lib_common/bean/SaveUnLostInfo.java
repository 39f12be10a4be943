package com.bridario.lib_common.bean;

/**
 * The answer to saving the anti-lost card: the URL of the card image, empty when none was made.
 */
public class SaveUnLostInfo {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
