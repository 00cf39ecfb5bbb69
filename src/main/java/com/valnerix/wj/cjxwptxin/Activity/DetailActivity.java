/*
 * Shows one article in a WebView under its title, and can save that article to the signed-in
 * user's collection on the server. onCreate reads title, url, id and a collect flag from the
 * launching Intent. It keeps the first three in fields because collect() later sends them as
 * request parameters. The collect button is shown only when the flag is 1, and both buttons act
 * only after ClickGuard.isFastClick returns false. collect() reads the token from the "token"
 * preferences file, sends a GET to ApiConfig.BASE_URL and reports the result in a toast.
 */
package com.valnerix.wj.cjxwptxin.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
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
 * 描       述：文章详情
 */
public class DetailActivity extends AppCompatActivity {

    /**
     * Both come straight from the Intent and are sent again by collect(); either is null if the
     * caller left the extra out.
     */
    private String title, url;
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        // Falls back to 0 when the caller supplies no id, as MyCollectActivity does.
        id = intent.getIntExtra("id", 0);
        // Only the value 1 shows the collect button; 0 or a missing extra hides it.
        int collect = intent.getIntExtra("collect", 0);

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);

        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URL to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);

        findViewById(R.id.bt_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickGuard.isFastClick())
                    finish();
            }
        });

        Button btCollect = findViewById(R.id.bt_collect);
        btCollect.setVisibility(collect == 1 ? View.VISIBLE : View.GONE);
        btCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickGuard.isFastClick())
                    collect();
            }
        });
    }

    private void collect() {
        // An empty-string default makes a missing token look the same as an empty one, so both
        // stop here with the login toast.
        String token = getSharedPreferences("token", MODE_PRIVATE).getString("token", "");
        if (StringUtils.isEmpty(token)) {
            ToastUtils.showShort("请先登录");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("service", "App.User_User.Collect");
        map.put("token", token);
        map.put("id", String.valueOf(id));
        map.put("title", title);
        map.put("url", url);
        OkGo.<String>get(ApiConfig.BASE_URL).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Codes other than 200 and 400 show nothing; a body that isn't JSON, or has no
                    // "code" key, throws JSONException and is only printed.
                    if (jsonObject.getInt("code") == 200) {
                        ToastUtils.showShort("收藏成功");
                    } else if (jsonObject.getInt("code") == 400) {
                        // A 400 body is parsed a second time with Gson only to read its msg for
                        // the toast.
                        ErrorGson errorGson = new Gson().fromJson(json, ErrorGson.class);
                        ToastUtils.showShort(errorGson.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
