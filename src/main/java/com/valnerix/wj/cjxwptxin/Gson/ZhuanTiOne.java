/*
 * Read-only holder for a list response: an int code plus entries carrying a numeric id, a title
 * and a cover image url. Fields that are never filled read as 0 or null.
 */
package com.valnerix.wj.cjxwptxin.Gson;

import java.util.List;

/** 专题列表 (App.Mixed_Jinse.Zt1). */
public class ZhuanTiOne {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String title;
        private String cover_plan;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover_plan() {
            return cover_plan;
        }
    }
}
