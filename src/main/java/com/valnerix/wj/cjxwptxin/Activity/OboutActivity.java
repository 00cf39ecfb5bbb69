/*
 * Shows the text from MyApp.getAppInfo in a TextView, and closes on the back button once
 * ClickGuard.isFastClick returns false, so a burst of taps closes it only once.
 */
package com.valnerix.wj.cjxwptxin.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.valnerix.wj.cjxwptxin.MyApp;
import com.valnerix.wj.cjxwptxin.R;
import com.valnerix.wj.cjxwptxin.common.ClickGuard;

/**
 * 描       述：关于
 */
public class OboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obout);
        TextView tvAppInfo = findViewById(R.id.tv_app_info);
        tvAppInfo.setText(MyApp.getAppInfo());

        findViewById(R.id.bt_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickGuard.isFastClick())
                    finish();
            }
        });
    }
}
