package com.bridario.lib_common.netRequestUtil;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

/**
 * Parses the server's JSON into beans with fastjson. A bean's Object field keeps the parsed JSON
 * object or array, whose toString() is JSON again (NetRequestUtil passes the envelope's data on so).
 */
public class DataAnalysisUtil {

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        return new ArrayList<>(JSON.parseArray(json, clazz));
    }
}
