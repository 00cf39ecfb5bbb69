/*
 * Read-only holder for a list response: an int code plus entries that each carry a title and a
 * url. No setters exist, so fields that are never filled stay 0 or null.
 */
package com.valnerix.wj.cjxwptxin.Gson;

import java.util.List;

/** 搜索/热点文章列表 (App.Mixed_Jinse.Search). */
public class ReDian {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
