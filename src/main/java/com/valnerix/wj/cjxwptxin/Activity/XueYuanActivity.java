/*
 * Loads the address in the "html" Intent extra into a WebView, titled from the "title" extra, with
 * a back button guarded by ClickGuard.isFastClick. Unlike DetailActivity, it sets no WebViewClient
 * and does not enable JavaScript, so the WebView defaults apply.
 */
package com.valnerix.wj.cjxwptxin.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valnerix.wj.cjxwptxin.R;
import com.valnerix.wj.cjxwptxin.common.ClickGuard;

/**
 * 描       述：大师学院
 */
public class XueYuanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xue_yuan);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.webView);
        webView.loadUrl(getIntent().getStringExtra("html"));

        findViewById(R.id.bt_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickGuard.isFastClick())
                    finish();
            }
        });
    }
}
