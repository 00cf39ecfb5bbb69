package com.valnerix.wj.cjxwptxin.Gson;

/** 只有 code 和 msg 的应答. */
public class ErrorGson {

    /**
     * This is read only for msg, after a code of 400. The field names must match the response
     * keys.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
