/*
 * Shows the user name and phone stored under user_user and user_phone in the "token" preferences
 * file, read once in onCreate. When a key is missing, as before any login, an empty string is
 * shown. The back button closes the screen once ClickGuard.isFastClick returns false.
 */
package com.valnerix.wj.cjxwptxin.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.valnerix.wj.cjxwptxin.R;
import com.valnerix.wj.cjxwptxin.common.ClickGuard;

/**
 * 描       述：设置
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        SharedPreferences prefs = getSharedPreferences("token", MODE_PRIVATE);
        TextView tvUser = findViewById(R.id.tv_user);
        TextView tvPhone = findViewById(R.id.tv_phone);
        tvUser.setText(prefs.getString("user_user", ""));
        tvPhone.setText(prefs.getString("user_phone", ""));

        findViewById(R.id.bt_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickGuard.isFastClick())
                    finish();
            }
        });
    }
}
