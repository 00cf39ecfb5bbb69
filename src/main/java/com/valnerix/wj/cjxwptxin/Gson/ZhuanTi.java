/*
 * Holds a two-part response. The top section has a single entry with a title, and the list section
 * has entries with a title, summary, publication text, avatar url and topic url. Callers reach the
 * heading through getData().getTop().getData().getTitle() and the entries through
 * getData().getList().getData(). A missing level anywhere in such a chain throws a
 * NullPointerException. Nothing here assigns the fields, so anything not filled in reads as 0 or
 * null.
 */
package com.valnerix.wj.cjxwptxin.Gson;

import java.util.List;

/** 专题详情: 标题和文章 (App.Mixed_Jinse.Zt2). */
public class ZhuanTi {

    private int code;
    private DataBeanXX data;

    public int getCode() {
        return code;
    }

    public DataBeanXX getData() {
        return data;
    }

    public static class DataBeanXX {

        private TopBean top;
        private ListBean list;

        public TopBean getTop() {
            return top;
        }

        public ListBean getList() {
            return list;
        }

        public static class TopBean {

            private DataBean data;

            public DataBean getData() {
                return data;
            }

            public static class DataBean {

                private String title;

                public String getTitle() {
                    return title;
                }
            }
        }

        public static class ListBean {

            private List<DataBeanX> data;

            public List<DataBeanX> getData() {
                return data;
            }

            public static class DataBeanX {

                private String title;
                private String summary;
                /**
                 * Kept as a String; nothing here parses it into a date or a number.
                 */
                private String published_at;
                private String author_avatar;
                private String topic_url;

                public String getTitle() {
                    return title;
                }

                public String getSummary() {
                    return summary;
                }

                public String getPublished_at() {
                    return published_at;
                }

                public String getAuthor_avatar() {
                    return author_avatar;
                }

                public String getTopic_url() {
                    return topic_url;
                }
            }
        }
    }
}
