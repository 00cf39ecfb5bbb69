/*
 * Holds one response made of an integer code and a nested DataBean record whose fields are all
 * strings. Every member is a private field with a plain getter and setter and no checks, so unset
 * strings stay null and an unset code reads 0.
 */
package com.valnerix.wj.cjxwptxin.Gson;

public class DataGson {

    /**
     * Defaults to 0 when never set; this class attaches no meaning to any value.
     */
    private int code;
    /**
     * Null until setData is called, so callers must check it before reading any nested field.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer DataGson. Accessor names repeat
     * the snake_case field names as they stand, for example manage_app_url1 is reached through
     * getManage_app_url1.
     */
    public static class DataBean {

        private String manage_id;
        private String manage_app_id;
        private String manage_app_name;
        private String manage_app_state;
        private String manage_app_url1;
        private String manage_app_url2;
        private String manage_app_type;
        private String manage_app_share;
        /**
         * Unlike the other fields it carries no manage_ prefix; like them it is stored and
         * returned exactly as given.
         */
        private String content;

        public String getManage_id() {
            return manage_id;
        }

        public void setManage_id(String manage_id) {
            this.manage_id = manage_id;
        }

        public String getManage_app_id() {
            return manage_app_id;
        }

        public void setManage_app_id(String manage_app_id) {
            this.manage_app_id = manage_app_id;
        }

        public String getManage_app_name() {
            return manage_app_name;
        }

        public void setManage_app_name(String manage_app_name) {
            this.manage_app_name = manage_app_name;
        }

        public String getManage_app_state() {
            return manage_app_state;
        }

        public void setManage_app_state(String manage_app_state) {
            this.manage_app_state = manage_app_state;
        }

        public String getManage_app_url1() {
            return manage_app_url1;
        }

        public void setManage_app_url1(String manage_app_url1) {
            this.manage_app_url1 = manage_app_url1;
        }

        public String getManage_app_url2() {
            return manage_app_url2;
        }

        public void setManage_app_url2(String manage_app_url2) {
            this.manage_app_url2 = manage_app_url2;
        }

        public String getManage_app_type() {
            return manage_app_type;
        }

        public void setManage_app_type(String manage_app_type) {
            this.manage_app_type = manage_app_type;
        }

        public String getManage_app_share() {
            return manage_app_share;
        }

        public void setManage_app_share(String manage_app_share) {
            this.manage_app_share = manage_app_share;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
