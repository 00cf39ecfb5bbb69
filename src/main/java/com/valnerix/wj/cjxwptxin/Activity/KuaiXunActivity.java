/*
 * Shows a flash-news screen. On creation it binds the views, then fetches the feed with one GET
 * whose "service" parameter picks the endpoint. On a code-200 reply it fills the date and weekday
 * headers and lists the live items of the first list entry. The progress bar appears when the
 * request starts and is hidden when a response arrives, whatever its code.
 */
package com.valnerix.wj.cjxwptxin.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.valnerix.wj.cjxwptxin.Adapter.KuaiXunAdapter;
import com.valnerix.wj.cjxwptxin.Gson.KuaiXun;
import com.valnerix.wj.cjxwptxin.R;
import com.valnerix.wj.cjxwptxin.common.ApiConfig;
import com.valnerix.wj.cjxwptxin.common.ClickGuard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描       述：快讯
 */
public class KuaiXunActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private KuaiXunAdapter adapter;
    /**
     * Set from the data's bottom_id each time a code-200 response arrives.
     */
    private int bottomId;
    private TextView tvDate, tvWeek;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuai_xun);
        // initViews must run before loadData, because the request callbacks write to progressBar,
        // tvDate and tvWeek, which would still be null otherwise.
        initViews();

        loadData();
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("service", "App.Mixed_Jinse.Kx");
        OkGo.<String>get(ApiConfig.BASE_URL)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The spinner is hidden before the code check, so a reply with any code
                        // other than 200 still removes it but leaves the list unset.
                        progressBar.setVisibility(View.GONE);
                        String json = response.body();
                        Gson gson = new Gson();
                        KuaiXun kuaiXun = gson.fromJson(json, KuaiXun.class);
                        if (kuaiXun != null && kuaiXun.getCode()==200){
                            bottomId = kuaiXun.getData().getBottom_id();
                            // The header date and weekday come from the device clock, not from the
                            // response.
                            tvDate.setText(ClickGuard.getDateText());
                            String week = TimeUtils.getChineseWeek(TimeUtils.getNowMills());
                            tvWeek.setText(week);
                            // Only the first list entry's lives are displayed; an empty list still
                            // fills the headers but attaches no adapter.
                            if (!kuaiXun.getData().getList().isEmpty()){
                                showLives(kuaiXun.getData().getList().get(0).getLives());
                            }
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        progressBar.setVisibility(View.VISIBLE);
                        super.onStart(request);
                    }
                });
    }

    private void showLives(List<KuaiXun.DataBean.ListBean.LivesBean> lives) {
        // Each call builds a fresh layout manager and adapter, replacing any set earlier, with
        // item_kuaixun as the row layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new KuaiXunAdapter(R.layout.item_kuaixun,lives);
        recyclerView.setAdapter(adapter);
    }

    private void initViews() {
        tvDate = findViewById(R.id.tv_kuaixun_data);
        tvWeek = findViewById(R.id.tv_kuaixun_week);
        recyclerView = findViewById(R.id.rec_kuaixun);
        progressBar = findViewById(R.id.ProgressBar);

        findViewById(R.id.bt_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
