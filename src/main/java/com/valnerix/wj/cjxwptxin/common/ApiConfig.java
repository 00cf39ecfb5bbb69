/*
 * Both base addresses hold the same value; the tests build their direct server queries on
 * BASE_URL.
 */
package com.valnerix.wj.cjxwptxin.common;

/** 接口地址. */
public class ApiConfig {

    public static final String BASE_URL = "http://localhost:8080/";
    public static final String NEWS_URL = "http://localhost:8080/";
}
