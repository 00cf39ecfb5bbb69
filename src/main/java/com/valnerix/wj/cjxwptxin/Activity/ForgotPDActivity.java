/*
 * Reuses RegisteredActivity's phone-and-password form and submit flow, swapping in its own layout,
 * service name and success toast through the three overridden hooks.
 */
package com.valnerix.wj.cjxwptxin.Activity;

import com.valnerix.wj.cjxwptxin.R;

/**
 * 描       述：忘记密码
 */
public class ForgotPDActivity extends RegisteredActivity {

    @Override
    protected int layout() {
        return R.layout.activity_forgot_pd;
    }

    @Override
    protected String service() {
        return "App.User_User.Reset";
    }

    @Override
    protected String successText() {
        return "修改成功";
    }
}
