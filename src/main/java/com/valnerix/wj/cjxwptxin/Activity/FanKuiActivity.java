/*
 * Collects free-text feedback and sends it to the server. onClick sends both buttons through
 * ClickGuard.isFastClick, then either closes the screen or passes the EditText text to submit().
 * submit() rejects empty text on the device, otherwise sends a GET with service
 * App.User_User.Feedback plus the stored token. It closes the screen only when the server answers
 * code 200.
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
import com.valnerix.wj.cjxwptxin.R;
import com.valnerix.wj.cjxwptxin.common.ApiConfig;
import com.valnerix.wj.cjxwptxin.common.ClickGuard;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 描       述：意见反馈
 */
public class FanKuiActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText contentInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_kui);
        contentInput = findViewById(R.id.edt_content);
        findViewById(R.id.bt_finish).setOnClickListener(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);
    }

    /**
     * One listener serves both buttons and is dispatched by view id; ids not listed fall through
     * and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_finish:
                if (!ClickGuard.isFastClick())
                    finish();
                break;
            case R.id.bt_submit:
                if (!ClickGuard.isFastClick())
                    submit(contentInput.getText().toString());
                break;
        }
    }

    private void submit(String content) {
        // TextUtils.isEmpty is true only for null or length 0, so whitespace such as "  " passes
        // and is sent.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("service", "App.User_User.Feedback");
        // No empty-token check happens here, unlike DetailActivity.collect; the request goes out
        // with an empty token value and the server's code decides the outcome.
        map.put("token", getSharedPreferences("token", MODE_PRIVATE).getString("token", ""));
        map.put("content", content);
        OkGo.<String>get(ApiConfig.BASE_URL).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("code") == 200) {
                        Toast.makeText(FanKuiActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                        // The screen closes only on 200, so after a 400 the typed text stays in
                        // the field for another try.
                        finish();
                    } else if (jsonObject.getInt("code") == 400) {
                        ErrorGson errorGson = new Gson().fromJson(json, ErrorGson.class);
                        Toast.makeText(FanKuiActivity.this, errorGson.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Thrown for a body that isn't JSON or has no "code" key; the user then sees
                    // no toast at all.
                    e.printStackTrace();
                }
            }
        });
    }
}
