/*
 * Takes a payment SDK's result map, keeps its resultStatus, result and memo entries, and can write
 * them back as a JSON-style string.
 */
package com.bridario.lib_common.util;

import android.text.TextUtils;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String result;//同步返回需要验证的信息
    private String memo;//同步返回的结果信息

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null.
        if (rawResult == null) {
            return;
        }
        // Keys other than the three known ones are ignored.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        // An empty result is replaced by a pair of quote characters so the output stays valid
        // JSON; otherwise result is inserted unquoted, as raw JSON. The field itself is changed,
        // so getResult() afterwards returns the two quotes.
        if (result.equals("")) {
            result = "\"\"";
        }
        return "{" + "\"resultStatus\":\"" + resultStatus + "\",\"memo\":" + "\"" + memo + "\",\"result\":" + result +"}";
    }

    public String getResultStatus() {
        return resultStatus;
    }


    public String getMemo() {
        return memo;
    }


    public String getResult() {
        return result;
    }
}
