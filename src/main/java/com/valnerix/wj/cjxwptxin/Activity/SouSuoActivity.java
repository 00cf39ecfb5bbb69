/*
 * Searches articles on the server and lists the results. onCreate at once calls search(null),
 * which sends the request with no keyword parameter. The search button later calls search with the
 * typed text after rejecting an empty field. Each code-200 response goes to showList, which
 * replaces the RecyclerView's adapter, so a new search shows only its own results. Tapping a
 * result opens DetailActivity with the collect button shown.
 */
package com.valnerix.wj.cjxwptxin.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.valnerix.wj.cjxwptxin.Adapter.ReDianAdapter;
import com.valnerix.wj.cjxwptxin.Gson.ReDian;
import com.valnerix.wj.cjxwptxin.R;
import com.valnerix.wj.cjxwptxin.common.ApiConfig;
import com.valnerix.wj.cjxwptxin.common.ClickGuard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描       述：搜索
 */
public class SouSuoActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText edtSouSuo;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sou_suo);
        edtSouSuo = findViewById(R.id.edt_sousuo);
        progressBar = findViewById(R.id.ProgressBar);
        recyclerView = findViewById(R.id.rec_liebiao);
        findViewById(R.id.bt_finish).setOnClickListener(this);
        findViewById(R.id.bt_sousuo).setOnClickListener(this);

        // The first listing is requested with no keyword; what an absent keyword returns is left
        // to the server.
        search(null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_finish:
                if (!ClickGuard.isFastClick())
                    finish();
                break;
            case R.id.bt_sousuo:
                if (!ClickGuard.isFastClick()) {
                    String keyword = edtSouSuo.getText().toString();
                    // True only for null or zero length, so a keyword of spaces is sent as typed.
                    if (StringUtils.isEmpty(keyword)) {
                        Toast.makeText(this, "请输入关键词", Toast.LENGTH_SHORT).show();
                    } else {
                        search(keyword);
                    }
                }
                break;
        }
    }

    private void search(String keyword) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "App.Mixed_Jinse.Search");
        // Null leaves the key out of the request entirely rather than sending an empty value.
        if (keyword != null) {
            map.put("keyword", keyword);
        }
        OkGo.<String>get(ApiConfig.BASE_URL).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Hidden before parsing, so the spinner stops even when the answer is not code
                // 200.
                progressBar.setVisibility(View.GONE);
                // Gson returns null for an empty body, which the check below skips; codes other
                // than 200 leave the current list unchanged and show no message.
                ReDian reDian = new Gson().fromJson(response.body(), ReDian.class);
                if (reDian != null && reDian.getCode() == 200) {
                    showList(reDian.getData());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showList(final List<ReDian.DataBean> data) {
        // Each call builds a new layout manager and adapter, dropping the previous list and its
        // click listener.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ReDianAdapter adapter = new ReDianAdapter(R.layout.item_redian, data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                if (!ClickGuard.isFastClick()) {
                    Intent intent = new Intent(SouSuoActivity.this, DetailActivity.class);
                    intent.putExtra("title", data.get(i).getTitle());
                    intent.putExtra("url", data.get(i).getUrl());
                    // As in RecordActivity, every result opens with the fixed id 7 and collect 1.
                    intent.putExtra("id", 7);
                    intent.putExtra("collect", 1);
                    startActivity(intent);
                }
            }
        });
    }
}
