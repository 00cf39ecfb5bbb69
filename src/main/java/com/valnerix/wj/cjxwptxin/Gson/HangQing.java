/*
 * Gson model for the quote list response: a code and a top-level data array of entries with name,
 * symbol, price, change and icon_url. price and change are Strings, so they are kept exactly as
 * received, with no numeric parsing in this class.
 */
package com.valnerix.wj.cjxwptxin.Gson;

import java.util.List;

/** 行情列表 (App.Mixed_App.Jscj_hq). */
public class HangQing {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String symbol;
        private String price;
        private String change;
        private String icon_url;

        public String getName() {
            return name;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getPrice() {
            return price;
        }

        public String getChange() {
            return change;
        }

        public String getIcon_url() {
            return icon_url;
        }
    }
}
