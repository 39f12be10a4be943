/*
 * Stand-in for the Shanyan one-key login SDK's ShanYanUIConfig: the auth page's look, built with
 * the Builder setters this tree calls, which just keep their values (no page is ever shown here).
 */
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

public class ShanYanUIConfig {

    private boolean statusBarHidden;
    private int navColor;
    private String navText;
    private int navTextSize;
    private int navReturnBtnWidth;
    private int navReturnBtnHeight;
    private boolean fullScreen;
    private Drawable logoImg;
    private int logoWidth;
    private int logoHeight;
    private boolean logoHidden;
    private float dialogDimAmount;
    private int numberColor;
    private int numFieldOffsetBottomY;
    private int numberSize;
    private int numFieldHeight;
    private boolean numberBold;
    private String logBtnText;
    private int logBtnTextColor;
    private Drawable logBtnImg;
    private int logBtnTextSize;
    private int logBtnHeight;
    private int logBtnOffsetBottomY;
    private int logBtnWidth;
    private int privacyOffsetBottomY;
    private boolean privacyState;
    private int privacyTextSize;
    private boolean privacyOffsetGravityLeft;
    private Drawable uncheckedImg;
    private Drawable checkedImg;
    private int sloganTextColor;
    private int sloganTextSize;
    private int sloganOffsetBottomY;
    private String privacyOneName;
    private String privacyOneUrl;
    private String privacyTwoName;
    private String privacyTwoUrl;
    private int privacyBaseColor;
    private int privacyLinkColor;
    private String[] privacyTexts;
    private View customView;
    private boolean customViewFinish;
    private boolean customViewType;
    private ShanYanCustomInterface customViewListener;

    public static class Builder {

        private final ShanYanUIConfig config = new ShanYanUIConfig();

        public Builder setStatusBarHidden(boolean statusBarHidden) {
            config.statusBarHidden = statusBarHidden;
            return this;
        }

        public Builder setNavColor(int navColor) {
            config.navColor = navColor;
            return this;
        }

        public Builder setNavText(String navText) {
            config.navText = navText;
            return this;
        }

        public Builder setNavTextSize(int navTextSize) {
            config.navTextSize = navTextSize;
            return this;
        }

        public Builder setNavReturnBtnWidth(int navReturnBtnWidth) {
            config.navReturnBtnWidth = navReturnBtnWidth;
            return this;
        }

        public Builder setNavReturnBtnHeight(int navReturnBtnHeight) {
            config.navReturnBtnHeight = navReturnBtnHeight;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            config.fullScreen = fullScreen;
            return this;
        }

        public Builder setLogoImgPath(Drawable logoImg) {
            config.logoImg = logoImg;
            return this;
        }

        public Builder setLogoWidth(int logoWidth) {
            config.logoWidth = logoWidth;
            return this;
        }

        public Builder setLogoHeight(int logoHeight) {
            config.logoHeight = logoHeight;
            return this;
        }

        public Builder setLogoHidden(boolean logoHidden) {
            config.logoHidden = logoHidden;
            return this;
        }

        public Builder setDialogDimAmount(float dialogDimAmount) {
            config.dialogDimAmount = dialogDimAmount;
            return this;
        }

        public Builder setNumberColor(int numberColor) {
            config.numberColor = numberColor;
            return this;
        }

        public Builder setNumFieldOffsetBottomY(int numFieldOffsetBottomY) {
            config.numFieldOffsetBottomY = numFieldOffsetBottomY;
            return this;
        }

        public Builder setNumberSize(int numberSize) {
            config.numberSize = numberSize;
            return this;
        }

        public Builder setNumFieldHeight(int numFieldHeight) {
            config.numFieldHeight = numFieldHeight;
            return this;
        }

        public Builder setNumberBold(boolean numberBold) {
            config.numberBold = numberBold;
            return this;
        }

        public Builder setLogBtnText(String logBtnText) {
            config.logBtnText = logBtnText;
            return this;
        }

        public Builder setLogBtnTextColor(int logBtnTextColor) {
            config.logBtnTextColor = logBtnTextColor;
            return this;
        }

        public Builder setLogBtnImgPath(Drawable logBtnImg) {
            config.logBtnImg = logBtnImg;
            return this;
        }

        public Builder setLogBtnTextSize(int logBtnTextSize) {
            config.logBtnTextSize = logBtnTextSize;
            return this;
        }

        public Builder setLogBtnHeight(int logBtnHeight) {
            config.logBtnHeight = logBtnHeight;
            return this;
        }

        public Builder setLogBtnOffsetBottomY(int logBtnOffsetBottomY) {
            config.logBtnOffsetBottomY = logBtnOffsetBottomY;
            return this;
        }

        public Builder setLogBtnWidth(int logBtnWidth) {
            config.logBtnWidth = logBtnWidth;
            return this;
        }

        public Builder setPrivacyOffsetBottomY(int privacyOffsetBottomY) {
            config.privacyOffsetBottomY = privacyOffsetBottomY;
            return this;
        }

        public Builder setPrivacyState(boolean privacyState) {
            config.privacyState = privacyState;
            return this;
        }

        public Builder setPrivacyTextSize(int privacyTextSize) {
            config.privacyTextSize = privacyTextSize;
            return this;
        }

        public Builder setPrivacyOffsetGravityLeft(boolean privacyOffsetGravityLeft) {
            config.privacyOffsetGravityLeft = privacyOffsetGravityLeft;
            return this;
        }

        public Builder setUncheckedImgPath(Drawable uncheckedImg) {
            config.uncheckedImg = uncheckedImg;
            return this;
        }

        public Builder setCheckedImgPath(Drawable checkedImg) {
            config.checkedImg = checkedImg;
            return this;
        }

        public Builder setShanYanSloganTextColor(int sloganTextColor) {
            config.sloganTextColor = sloganTextColor;
            return this;
        }

        public Builder setSloganTextSize(int sloganTextSize) {
            config.sloganTextSize = sloganTextSize;
            return this;
        }

        public Builder setSloganOffsetBottomY(int sloganOffsetBottomY) {
            config.sloganOffsetBottomY = sloganOffsetBottomY;
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            config.privacyOneName = name;
            config.privacyOneUrl = url;
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            config.privacyTwoName = name;
            config.privacyTwoUrl = url;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            config.privacyBaseColor = baseColor;
            config.privacyLinkColor = linkColor;
            return this;
        }

        public Builder setPrivacyText(String text1, String text2, String text3, String text4, String text5) {
            config.privacyTexts = new String[]{text1, text2, text3, text4, text5};
            return this;
        }

        public Builder addCustomView(View view, boolean isFinish, boolean type, ShanYanCustomInterface listener) {
            config.customView = view;
            config.customViewFinish = isFinish;
            config.customViewType = type;
            config.customViewListener = listener;
            return this;
        }

        public ShanYanUIConfig build() {
            return config;
        }
    }
}
