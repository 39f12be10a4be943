package com.bridario.lib_common.bean;

/**
 * The WeChat way of the goods answer: a description, isValid (0 hides the way) and the type, "app" or
 * "h5", that picks how the order is paid.
 */
public class GoodsWxpayInfo {

    private String descri;
    private int isValid;
    private String type;

    public String getDescri() {
        return descri;
    }

    public void setDescri(String descri) {
        this.descri = descri;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
