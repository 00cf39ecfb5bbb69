/*
 * Gson model of the channel article list response: a code and a data object holding bottom_id and
 * a list of items. Each item has a title and an extra block with summary, published_at,
 * thumbnail_pic and topic_url. Gson fills these private fields by matching field names to JSON
 * keys, so renaming a field leaves it null or 0 without any error. Only getters exist.
 */
package com.valnerix.wj.cjxwptxin.Gson;

import java.util.List;

/** 首页频道文章列表 (App.Mixed_Jinse.Zx). */
public class ArticleGson {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int that stays 0 when the key is absent from the response.
         */
        private int bottom_id;
        private List<ListBean> list;

        public int getBottom_id() {
            return bottom_id;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String title;
            private ExtraBean extra;

            public String getTitle() {
                return title;
            }

            public ExtraBean getExtra() {
                return extra;
            }

            public static class ExtraBean {

                private String summary;
                private String published_at;
                private String thumbnail_pic;
                private String topic_url;

                public String getSummary() {
                    return summary;
                }

                public String getPublished_at() {
                    return published_at;
                }

                public String getThumbnail_pic() {
                    return thumbnail_pic;
                }

                public String getTopic_url() {
                    return topic_url;
                }
            }
        }
    }
}
