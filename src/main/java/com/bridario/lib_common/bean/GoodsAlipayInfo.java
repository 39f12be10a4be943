package com.bridario.lib_common.bean;

/**
 * The Alipay way of the goods answer: two description texts and isValid (0 hides the way).
 */
public class GoodsAlipayInfo {

    private String descri;
    private String descri2;
    private int isValid;

    public String getDescri() {
        return descri;
    }

    public void setDescri(String descri) {
        this.descri = descri;
    }

    public String getDescri2() {
        return descri2;
    }

    public void setDescri2(String descri2) {
        this.descri2 = descri2;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }
}
