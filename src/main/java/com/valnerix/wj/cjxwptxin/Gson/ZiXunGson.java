/*
 * Read-only holder for a list response: an int code plus entries carrying a title, content, time,
 * image url and article url. The time is kept as a String and never parsed here. The getters
 * return null for anything that was not filled in.
 */
package com.valnerix.wj.cjxwptxin.Gson;

import java.util.List;

/** 资讯频道列表 (App.Mixed_Oeeee.Zx). */
public class ZiXunGson {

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
        private String content;
        private String time;
        private String img_url;
        private String article_url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getArticle_url() {
            return article_url;
        }
    }
}
