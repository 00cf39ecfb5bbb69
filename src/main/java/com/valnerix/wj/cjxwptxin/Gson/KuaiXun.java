/*
 * Gson model for the flash news response: data holds bottom_id and a list of groups, and each
 * group carries its own lives array. Each lives entry has content plus up_counts and down_counts,
 * which stay 0 when missing. Reading every entry takes two loops, over list and then over each
 * group's lives.
 */
package com.valnerix.wj.cjxwptxin.Gson;

import java.util.List;

/** 快讯列表 (App.Mixed_Jinse.Kx). */
public class KuaiXun {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int bottom_id;
        private List<ListBean> list;

        public int getBottom_id() {
            return bottom_id;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private List<LivesBean> lives;

            public List<LivesBean> getLives() {
                return lives;
            }

            public static class LivesBean {

                private String content;
                private int up_counts;
                private int down_counts;

                public String getContent() {
                    return content;
                }

                public int getUp_counts() {
                    return up_counts;
                }

                public int getDown_counts() {
                    return down_counts;
                }
            }
        }
    }
}
