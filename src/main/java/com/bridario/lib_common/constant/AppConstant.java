package com.bridario.lib_common.constant;

/**
 * Holds app-wide string constants.
 */
public class AppConstant {
    //网易云登录失败标志
    public static final String NimLoginFail = "location://loginFail";


}
