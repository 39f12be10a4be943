/*
 * Maps the app code held by UserInfoManager to a UI version number. Each isBelong method scans its
 * own String array for an entry equal to UserInfoManager.getAppCode(); on the first match it
 * records a fixed version (1 through 11, or 0 for the release variant) via setAppUiVersion and
 * returns true, otherwise it returns false and leaves the version alone. The methods are
 * independent, so a caller checking several in turn keeps the version of the last one that
 * matched.
 */
package com.bridario.lib_common.constant;

import com.bridario.lib_common.UserInfoManager;

public class AppCodeConstant {

    /**
     * Each array lists the app codes for one UI; entries are compared with String.equals, so
     * matching is exact and case-sensitive.
     */
    public static final String[] FIRST_UI_ARRAY = new String[]{"50001",""};

    public static final String[] SECOND_UI_ARRAY = new String[]{"50003",""};

    public static final String[] THIRD_UI_ARRAY = new String[]{"50006",""};

    public static final String[] FOURTH_UI_ARRAY = new String[]{"50004",""};

    /**
     * The only array here with two non-empty codes, so either 50002 or 10000 selects version 5.
     */
    public static final String[] FIFTH_THEME_ARRAY = new String[]{"50002","10000"};

    public static final String[] SIXTH_UI_ARRAY = new String[]{"50005",""};

    /**
     * The seventh to eleventh arrays are empty, so their isBelong methods loop zero times, return
     * false and never change the UI version.
     */
    public static final String[] SEVENTH_UI_ARRAY = new String[]{};

    public static final String[] EIGHTH_UI_ARRAY = new String[]{};

    public static final String[] NINTH_UI_ARRAY = new String[]{};

    public static final String[] TENTH_UI_ARRAY = new String[]{};

    public static final String[] ELEVENTH_UI_ARRAY = new String[]{};

    /**
     * Shares 50004 with FOURTH_UI_ARRAY, so that code matches both isBelongFourthUI (version 4)
     * and isBelongReleaseFirstUI (version 0); whichever runs last decides the stored version.
     */
    public static final String[] RELEASE_FIRST_UI_ARRAY = new String[]{"50004",""};


    /**
     * 判断应用是否属于第一主题范畴
     *
     * @return
     */
    public static boolean isBelongFirstUI() {
        // Stays false unless some array entry matches.
        boolean isBelong = false;
        for (String code : FIRST_UI_ARRAY) {
            // getAppCode is read again on every iteration; a null app code never matches because
            // String.equals(null) returns false.
            if (code.equals(UserInfoManager.getAppCode())) {
                isBelong = true;
                // Records version 1 as a side effect before returning, so calling this only to
                // test membership still overwrites the stored UI version.
                UserInfoManager.setAppUiVersion(1);
                // Stops at the first match, so later entries cannot affect the result or the
                // stored version.
                break;
            }
        }
        return isBelong;
    }

    /**
     * 判断应用是否属于第二主题范畴
     *
     * @return
     */
    public static boolean isBelongSecondUI() {
        boolean isBelong = false;
        for (String code : SECOND_UI_ARRAY) {
            if (code.equals(UserInfoManager.getAppCode())) {
                isBelong = true;
                // Same scan as isBelongFirstUI, but a match stores version 2.
                UserInfoManager.setAppUiVersion(2);
                break;
            }
        }
        return isBelong;
    }

    /**
     * 判断应用是否属于第三主题范畴
     *
     * @return
     */
    public static boolean isBelongThirdUI() {
        boolean isBelong = false;
        for (String code : THIRD_UI_ARRAY) {
            if (code.equals(UserInfoManager.getAppCode())) {
                isBelong = true;
                // A match here stores version 3.
                UserInfoManager.setAppUiVersion(3);
                break;
            }
        }
        return isBelong;
    }

    /**
     * 判断应用是否属于第四主题范畴
     *
     * @return
     */
    public static boolean isBelongFourthUI() {
        boolean isBelong = false;
        for (String code : FOURTH_UI_ARRAY) {
            if (code.equals(UserInfoManager.getAppCode())) {
                isBelong = true;
                // A match stores version 4; the same code also matches isBelongReleaseFirstUI,
                // which stores 0.
                UserInfoManager.setAppUiVersion(4);
                break;
            }
        }
        return isBelong;
    }

    public static boolean isBelongFifthUI() {
        boolean isBelong = false;
        for (String code : FIFTH_THEME_ARRAY) {
            if (code.equals(UserInfoManager.getAppCode())) {
                isBelong = true;
                // Either code in FIFTH_THEME_ARRAY stores version 5.
                UserInfoManager.setAppUiVersion(5);
                break;
            }
        }
        return isBelong;
    }

    public static boolean isBelongSixthUI() {
        boolean isBelong = false;
        for (String code : SIXTH_UI_ARRAY) {
            if (code.equals(UserInfoManager.getAppCode())) {
                isBelong = true;
                // A match stores version 6.
                UserInfoManager.setAppUiVersion(6);
                break;
            }
        }
        return isBelong;
    }

    public static boolean isBelongSeventhUI() {
        boolean isBelong = false;
        for (String code : SEVENTH_UI_ARRAY) {
            if (code.equals(UserInfoManager.getAppCode())) {
                isBelong = true;
                // Never reached while SEVENTH_UI_ARRAY stays empty; the same holds for versions 8
                // to 11 below.
                UserInfoManager.setAppUiVersion(7);
                break;
            }
        }
        return isBelong;
    }

    public static boolean isBelongEighthUI() {
        boolean isBelong = false;
        for (String code : EIGHTH_UI_ARRAY) {
            if (code.equals(UserInfoManager.getAppCode())) {
                isBelong = true;
                UserInfoManager.setAppUiVersion(8);
                break;
            }
        }
        return isBelong;
    }
    public static boolean isBelongNinthUI() {
        boolean isBelong = false;
        for (String code : NINTH_UI_ARRAY) {
            if (code.equals(UserInfoManager.getAppCode())) {
                isBelong = true;
                UserInfoManager.setAppUiVersion(9);
                break;
            }
        }
        return isBelong;
    }
    public static boolean isBelongTenthUI() {
        boolean isBelong = false;
        for (String code : TENTH_UI_ARRAY) {
            if (code.equals(UserInfoManager.getAppCode())) {
                isBelong = true;
                UserInfoManager.setAppUiVersion(10);
                break;
            }
        }
        return isBelong;
    }
    public static boolean isBelongEleventhUI() {
        boolean isBelong = false;
        for (String code : ELEVENTH_UI_ARRAY) {
            if (code.equals(UserInfoManager.getAppCode())) {
                isBelong = true;
                UserInfoManager.setAppUiVersion(11);
                break;
            }
        }
        return isBelong;
    }

    public static boolean isBelongReleaseFirstUI(){
        boolean isBelong = false;
        for (String code : RELEASE_FIRST_UI_ARRAY) {
            if (code.equals(UserInfoManager.getAppCode())) {
                isBelong = true;
                // The release variant stores 0 rather than continuing the numbering, so 0 is a
                // version this class can record.
                UserInfoManager.setAppUiVersion(0);
                break;
            }
        }
        return isBelong;
    }
}
