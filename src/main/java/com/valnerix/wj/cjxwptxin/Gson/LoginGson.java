/*
 * Gson model for the login response: code, msg, and a data object with token, user_id, user_user
 * and user_phone, all as strings. The names user_user and user_phone match the preference keys
 * SettingActivity reads from the "token" file.
 */
package com.valnerix.wj.cjxwptxin.Gson;

/** 登录结果 (App.User_User.Login). */
public class LoginGson {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;
        private String user_id;
        private String user_user;
        private String user_phone;

        public String getToken() {
            return token;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_user() {
            return user_user;
        }

        public String getUser_phone() {
            return user_phone;
        }
    }
}
