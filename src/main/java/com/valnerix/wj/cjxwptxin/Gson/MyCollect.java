/*
 * Gson model for the collection list response: a code and a top-level data array of entries with
 * title, time and url. MyCollectActivity passes each entry's title and url to DetailActivity.
 */
package com.valnerix.wj.cjxwptxin.Gson;

import java.util.List;

/** 我的收藏列表 (App.User_User.CollectList). */
public class MyCollect {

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
        private String time;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getUrl() {
            return url;
        }
    }
}
