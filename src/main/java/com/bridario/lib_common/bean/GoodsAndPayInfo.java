/*
 * Bundles a list of VIPAndDiamondInfo items with GoodsAlipayInfo and GoodsWxpayInfo payment
 * holders, a diamond count and a VIP limit time string. Each getter returns exactly what its
 * setter stored, and nothing is computed or checked.
 */
package com.bridario.lib_common.bean;

import java.util.List;

public class GoodsAndPayInfo {

    /**
     * goods : ["java.util.ArrayList[0]","java.util.ArrayList[1]"]
     * alipay : {"payId":"","payString":""}
     * wxpay : {}
     */

    private GoodsAlipayInfo alipay;
    private GoodsWxpayInfo wxpay;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int diamondNum;
    /**
     * Kept as a raw String; this class never parses it into a date or time.
     */
    private String vipLimitTime;
    /**
     * Null until setGoods is called; getGoods hands back that same list object, so changes a
     * caller makes to it show up here.
     */
    private List<VIPAndDiamondInfo> goods;

    public List<VIPAndDiamondInfo> getGoods() {
        return goods;
    }

    public void setGoods(List<VIPAndDiamondInfo> goods) {
        this.goods = goods;
    }

    public GoodsAlipayInfo getAlipay() {
        return alipay;
    }

    public void setAlipay(GoodsAlipayInfo alipay) {
        this.alipay = alipay;
    }

    public GoodsWxpayInfo getWxpay() {
        return wxpay;
    }

    public void setWxpay(GoodsWxpayInfo wxpay) {
        this.wxpay = wxpay;
    }

    public int getDiamondNum() {
        return diamondNum;
    }

    public void setDiamondNum(int diamondNum) {
        this.diamondNum = diamondNum;
    }

    public String getVipLimitTime() {
        return vipLimitTime;
    }

    public void setVipLimitTime(String vipLimitTime) {
        this.vipLimitTime = vipLimitTime;
    }
}
