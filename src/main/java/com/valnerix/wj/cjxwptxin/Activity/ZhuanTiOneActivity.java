/*
 * Shows one topic picked on the previous screen. The topic's int id is read from the launching
 * intent and sent to the Zt2 service. A code-200 response replaces the intent's title with the
 * topic's own title and fills the list with its entries. Tapping an entry opens DetailActivity
 * with that entry's title and url. There is no refresh or paging here: the list is loaded once per
 * onCreate.
 */
package com.valnerix.wj.cjxwptxin.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.valnerix.wj.cjxwptxin.Adapter.ZhuanTiDetailAdapter;
import com.valnerix.wj.cjxwptxin.Gson.ZhuanTi;
import com.valnerix.wj.cjxwptxin.R;
import com.valnerix.wj.cjxwptxin.common.ApiConfig;
import com.valnerix.wj.cjxwptxin.common.ClickGuard;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhuanTiOneActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private int id;

    private String title;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuan_ti_one);

        // A missing extra gives 0, and that 0 is still sent as the id.
        id = getIntent().getIntExtra("id", 0);

        // initViews must run before loadData, so that titleView and progressBar exist when the
        // callbacks use them.
        initViews();

        loadData();
    }

    private void loadData() {
        Map<String,String>params=new HashMap<>();
        params.put("service", "App.Mixed_Jinse.Zt2");
        // The int id goes out as its decimal string; for example, 42 becomes "42".
        params.put("id",String.valueOf(id));
        OkGo.<String>get(ApiConfig.BASE_URL).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                progressBar.setVisibility(View.GONE);
                String body = response.body();
                ZhuanTi zhuanTi = new Gson().fromJson(body, ZhuanTi.class);
                if(zhuanTi!=null && zhuanTi.getCode()==200){
                    // The title set from the intent in initViews stays unless a code-200 response
                    // arrives and overwrites it here.
                    titleView.setText(zhuanTi.getData().getTop().getData().getTitle());
                    // Each call to showList builds a new adapter over the list this response
                    // returned.
                    showList(zhuanTi.getData().getList().getData());
                }


            }

            @Override
            public void onError(Response<String> response) {
                // A failed request only hides the progress bar, so the screen keeps the intent's
                // title and shows no list.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initViews() {
        progressBar = findViewById(R.id.ProgressBar);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rec_liebiao);
        titleView = findViewById(R.id.tv_title);

        findViewById(R.id.bt_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        title = getIntent().getStringExtra("title");
        titleView.setText(title);
    }

    private ZhuanTiDetailAdapter adapter;

    private void showList(final List<ZhuanTi.DataBeanXX.ListBean.DataBeanX> data) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new ZhuanTiDetailAdapter(R.layout.item_zhuanlan_detail, data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // A tap is dropped whenever ClickGuard.isFastClick returns true, so no second
                // DetailActivity is started for it.
                if (ClickGuard.isFastClick()){
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("title", data.get(i).getTitle());
                intent.putExtra("url", data.get(i).getTopic_url());
                // These are fixed values for every entry. ZiXunActivity passes id 1 and collect 1
                // to the same activity instead.
                intent.putExtra("id", 7);
                intent.putExtra("collect", 0);
                intent.setClass(ZhuanTiOneActivity.this, DetailActivity.class);
                startActivity(intent);
            }
        });
    }
}
