package com.valnerix.wj.cjxwptxin.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.valnerix.wj.cjxwptxin.Adapter.ZhuanTiAdapter;
import com.valnerix.wj.cjxwptxin.Gson.ZhuanTiOne;
import com.valnerix.wj.cjxwptxin.MyApp;
import com.valnerix.wj.cjxwptxin.R;
import com.valnerix.wj.cjxwptxin.common.ApiConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the list returned by the "App.Mixed_Jinse.Zt1" service. Tapping a row opens
 * ZhuanTiOneActivity and passes that row's id.
 */
public class ZhuanTiActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuan_ti);

        progressBar = findViewById(R.id.ProgressBar);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rec_liebiao);

        findViewById(R.id.bt_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Registered once, before the first load, so a failed first load can be pulled again.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });

        loadData();
    }

    private void loadData() {
        Map<String,String>params=new HashMap<>();
        params.put("service", "App.Mixed_Jinse.Zt1");
        OkGo.<String>get(ApiConfig.BASE_URL).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                progressBar.setVisibility(View.GONE);
                // Ends the pull-to-refresh animation; onError ends it for a failed request.
                refreshLayout.finishRefresh();
                String body = response.body();
                // Gson returns null for an empty body, which shows nothing.
                ZhuanTiOne zhuanTiOne = new Gson().fromJson(body, ZhuanTiOne.class);
                if(zhuanTiOne!=null && zhuanTiOne.getCode()==200){
                    showList(zhuanTiOne.getData());
                }
            }

            @Override
            public void onError(Response<String> response) {
                progressBar.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    private ZhuanTiAdapter adapter;

    private void showList(final List<ZhuanTiOne.DataBean> data) {
        page=2;
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new ZhuanTiAdapter(R.layout.item_zhuanti, data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent();
                intent.setClass(MyApp.getContext(),ZhuanTiOneActivity.class);
                // data is the same list object the adapter holds. If adapter.appendData appends into that
                // list, positions after the first page still resolve here.
                intent.putExtra("id",data.get(i).getId());
                startActivity(intent);
            }
        });

        // showList runs again on every successful refresh. Each run makes a new adapter and
        // registers this listener again, so a refresh resets the list to the first page's data.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    /**
     * The first request sends no page parameter, so paging starts at 2. The counter goes up before
     * the response arrives. showList sets it back to 2 whenever the first page is shown again, so
     * after a pull-to-refresh load-more starts over from page 2.
     */
    private int page=2;

    private void loadMore() {
        Map<String,String>params=new HashMap<>();
        params.put("service","App.Mixed_Jinse.Zt1");
        // The page is taken and then incremented, so requests go 2, 3, 4 and so on. A failed page
        // gives its number back, so the next load more asks for it again.
        params.put("page",String.valueOf(page++));
        OkGo.<String>get(ApiConfig.BASE_URL).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                refreshLayout.finishLoadMore();
                progressBar.setVisibility(View.GONE);
                String body = response.body();
                ZhuanTiOne zhuanTiOne = new Gson().fromJson(body, ZhuanTiOne.class);
                if(zhuanTiOne!=null && zhuanTiOne.getCode()==200){
                    // A non-empty page is appended and more loading stays enabled. A null or
                    // empty list marks the end of the data.
                    if (zhuanTiOne.getData()!=null && zhuanTiOne.getData().size()>0){
                        adapter.appendData(zhuanTiOne.getData());
                        refreshLayout.setEnableLoadMore(true);
                    }else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                page--;
                refreshLayout.finishLoadMore();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }
}
