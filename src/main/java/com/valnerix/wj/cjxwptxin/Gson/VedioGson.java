/*
 * Read-only holder for a list response: an int code plus entries that each carry a title, an image
 * url and a video url. Nothing here assigns the fields, so absent values read as 0 or null.
 */
package com.valnerix.wj.cjxwptxin.Gson;

import java.util.List;

/** 视频列表 (App.Mixed_Oeeee.Sp). */
public class VedioGson {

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
        private String img_url;
        private String video_url;

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getVideo_url() {
            return video_url;
        }
    }
}
