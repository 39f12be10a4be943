package com.bridario.lib_common.util;

import com.blankj.utilcode.util.AppUtils;

public class DomainNameManager {

    public static final String DebugDomainName = "http://api2.offline.appserver.example";
    public static final String DomainName = "https://api2.appserver.example";

    /**
     * App-code groups, compared against the app code elsewhere; keep the codes as strings.
     */
    public static final String[] AppCodeArr = new String[]{"10001","10020","20001","10019"};
    public static final String[] AppCodeArr1 = new String[]{"10003","10017","10018"};
    public static final String[] AppCodeArr2 = new String[]{"10008","10014"};
    public static final String[] AppCodeArr3 = new String[]{"10009","10021"};
    public static final String[] AppCodeArr4 = new String[]{"10015","10022"};

    public static String getDomainName(){
        // Debug builds talk to the offline server over plain HTTP; release builds use HTTPS.
        if(AppUtils.isAppDebug()){
            return DebugDomainName;
        }else{
            return DomainName;
        }
    }
}
