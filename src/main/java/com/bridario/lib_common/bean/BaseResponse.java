package com.bridario.lib_common.bean;

/**
 * The envelope of every server answer: a result code (0 for success), a message, and the data, which
 * fastjson keeps as a JSONObject or JSONArray so that its toString() is the data's JSON again.
 */
public class BaseResponse {

    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
