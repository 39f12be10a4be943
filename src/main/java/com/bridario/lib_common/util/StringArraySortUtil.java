package com.bridario.lib_common.util;

import java.util.Map;
import java.util.TreeMap;

/**
 * Joins a map as "key=value" pairs in ascending key order, separated by "&", for request signing.
 */
public class StringArraySortUtil {

    public static String gtStitchingString(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return sb.toString();
    }
}
