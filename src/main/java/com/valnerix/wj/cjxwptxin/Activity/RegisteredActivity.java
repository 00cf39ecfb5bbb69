/*
 * A phone-and-password form that sends the pair to the server and closes on success. The three
 * protected hooks are read at the moment they are needed: layout() in onCreate before the views
 * are looked up, service() when building the request, and successText() on a 200 answer. A
 * subclass can therefore change those three without touching the flow. submit() checks the phone
 * and then the password, then sends service, type from MyApp.getType, phone and pwd as GET
 * parameters.
 */
package com.valnerix.wj.cjxwptxin.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.valnerix.wj.cjxwptxin.Gson.ErrorGson;
import com.valnerix.wj.cjxwptxin.MyApp;
import com.valnerix.wj.cjxwptxin.R;
import com.valnerix.wj.cjxwptxin.common.ApiConfig;
import com.valnerix.wj.cjxwptxin.common.ClickGuard;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 描       述：注册
 */
public class RegisteredActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Looked up by fixed ids in onCreate, so any layout a subclass returns from layout() must
     * contain edt_phone, edt_password, bt_finish and bt_submit.
     */
    private EditText phoneInput, passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        phoneInput = findViewById(R.id.edt_phone);
        passwordInput = findViewById(R.id.edt_password);
        findViewById(R.id.bt_finish).setOnClickListener(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);
    }

    /** ForgotPDActivity sends the same form to its own service. */
    protected int layout() {
        return R.layout.activity_registered;
    }

    /**
     * Sent as the "service" parameter; ForgotPDActivity overrides it with App.User_User.Reset.
     */
    protected String service() {
        return "App.User_User.Register";
    }

    protected String successText() {
        return "注册成功";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_finish:
                if (!ClickGuard.isFastClick())
                    finish();
                break;
            case R.id.bt_submit:
                if (!ClickGuard.isFastClick())
                    submit(phoneInput.getText().toString(), passwordInput.getText().toString());
                break;
        }
    }

    private void submit(String phone, String password) {
        // Only the first missing field is reported: with both fields empty, only the phone toast
        // appears.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("service", service());
            map.put("type", MyApp.getType());
            map.put("phone", phone);
            map.put("pwd", password);
            OkGo.<String>get(ApiConfig.BASE_URL).params(map).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String json = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.getInt("code") == 200) {
                            // successText() is the override hook, so this one callback shows the
                            // text chosen by whichever class is running.
                            Toast.makeText(RegisteredActivity.this, successText(), Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (jsonObject.getInt("code") == 400) {
                            ErrorGson errorGson = new Gson().fromJson(json, ErrorGson.class);
                            Toast.makeText(RegisteredActivity.this, errorGson.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // Reached for a body that isn't JSON or has no "code" key; as with codes
                        // other than 200 and 400, the user sees nothing.
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
