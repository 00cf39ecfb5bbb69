/*
 * Signs a user in by phone and password with a GET that carries the login service, a type value
 * from MyApp and the credentials, and the reply code decides between saving the session and
 * showing the server's message. On success the phone, token and user fields go into the "token"
 * preferences file, any stored password is removed, and MainActivity opens in place of this
 * screen. onCreate tries this automatically when both a phone and a password are found there.
 * Other buttons open password recovery or registration, and back must be pressed twice within two
 * seconds to exit.
 */
package com.valnerix.wj.cjxwptxin.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.google.gson.Gson;
import com.valnerix.wj.cjxwptxin.Gson.ErrorGson;
import com.valnerix.wj.cjxwptxin.Gson.LoginGson;
import com.valnerix.wj.cjxwptxin.MyApp;
import com.valnerix.wj.cjxwptxin.R;
import com.valnerix.wj.cjxwptxin.common.ApiConfig;
import com.valnerix.wj.cjxwptxin.common.ClickGuard;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描       述：登录页面
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText phoneInput, passwordInput;
    /**
     * One Intent is reused for every launch from this screen; only its target class changes before
     * each start.
     */
    private Intent intent;
    private SharedPreferences prefs;
    /**
     * Read once in onCreate and sent as the "type" parameter of every login request.
     */
    private String loginType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        prefs = getSharedPreferences("token", MODE_PRIVATE);
        String phone = prefs.getString("phone", "");
        String password = prefs.getString("password", "");
        intent = new Intent();
        loginType = MyApp.getType();
        // login touches no views, so this automatic attempt can run before initViews; it runs only
        // while a "password" entry exists, and a successful login removes that entry.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
            login(phone, password);
        }
        initViews();
    }

    private void initViews() {
        phoneInput = findViewById(R.id.edt_phone);
        passwordInput = findViewById(R.id.edt_password);
        findViewById(R.id.bt_finish).setOnClickListener(this);
        findViewById(R.id.bt_wangjimima).setOnClickListener(this);
        findViewById(R.id.bt_login).setOnClickListener(this);
        findViewById(R.id.bt_registered).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_finish:
                // Each button acts only when ClickGuard.isFastClick() returns false, so a repeated
                // tap it flags is dropped.
                if (!ClickGuard.isFastClick())
                    finish();
                break;
            case R.id.bt_login:
                if (!ClickGuard.isFastClick()) {
                    login(phoneInput.getText().toString(), passwordInput.getText().toString());
                }
                break;
            case R.id.bt_wangjimima:
                if (!ClickGuard.isFastClick()) {
                    intent.setClass(this, ForgotPDActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.bt_registered:
                if (!ClickGuard.isFastClick()) {
                    intent.setClass(this, RegisteredActivity.class);
                    startActivity(intent);
                }
                break;

        }
    }

    private void login(final String phone, final String password) {
        Map<String, String> map = new HashMap<>();
        // Empty fields are checked phone first, then password, and each produces a toast with no
        // request; for example phone "" with password "x" shows only the phone prompt.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else {
            map.put("service", "App.User_User.Login");
            map.put("type", loginType);
            map.put("phone", phone);
            map.put("pwd", password);
            OkGo.<String>get(ApiConfig.BASE_URL)
                    .params(map)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String json = response.body();
                            Gson gson = new Gson();
                            try {
                                // The code is read with JSONObject first so the body is mapped to
                                // LoginGson only for 200 and to ErrorGson only for 400; other
                                // codes are ignored, and a body that is not a JSON object or lacks
                                // "code" ends in the JSONException handler with nothing shown to
                                // the user.
                                JSONObject jsonObject = new JSONObject(json);

                                if (jsonObject.getInt("code") == 200) {
                                    LoginGson loginGson = gson.fromJson(json, LoginGson.class);
                                    if (loginGson.getCode() == 200) {
                                        SharedPreferences.Editor editPrefs = prefs.edit();
                                        editPrefs.putString("phone", phone);
                                        // The password is deleted rather than saved, so the next
                                        // launch skips automatic login while no password entry is
                                        // present.
                                        editPrefs.remove("password");
                                        editPrefs.putString("token", loginGson.getData().getToken());
                                        editPrefs.putString("user_id", loginGson.getData().getUser_id());
                                        editPrefs.putString("user_user", loginGson.getData().getUser_user());
                                        editPrefs.putString("user_phone", loginGson.getData().getUser_phone());
                                        // commit writes synchronously, so the token and user
                                        // fields are stored before MainActivity starts.
                                        editPrefs.commit();

                                        intent.setClass(LoginActivity.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                } else if (jsonObject.getInt("code") == 400) {
                                    ErrorGson errorGson = gson.fromJson(json, ErrorGson.class);
                                    if (errorGson.getCode() == 400) {
                                        Toast.makeText(LoginActivity.this, errorGson.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * show it.
     */
    private long lastBackTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                long currentBackTime = System.currentTimeMillis();
                // Worked case: a press at 10,000 ms after a hint at 9,000 ms gives 1,000, not over
                // 2,000, so the process exits; a press at 12,500 ms gives 3,500 and shows the hint
                // again, restarting the window.
                if (currentBackTime - lastBackTime > 2000) {
                    lastBackTime = currentBackTime;
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    return true;
                } else {
                    System.exit(0);
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
