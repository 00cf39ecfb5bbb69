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
import com.valnerix.wj.cjxwptxin.Adapter.ZiXunAdapter;
import com.valnerix.wj.cjxwptxin.Gson.ZiXunGson;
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
 * News list for one channel. The "channel" extra is sent with every request, both the first load
 * and later pages.
 */
public class ZiXunActivity extends AppCompatActivity {

    private String channel;

    private TextView titleView;
    private String title;
    private ProgressBar progressBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zi_xun);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        channel = intent.getStringExtra("channel");
        initViews();

        loadData();
    }

    private void loadData() {
        Map<String,String>params=new HashMap<>();
        params.put("service","App.Mixed_Oeeee.Zx");
        // If the "channel" extra is missing this puts null into the map. The query is then built
        // with that null value.
        params.put("channel",channel);
        OkGo.<String>get(ApiConfig.BASE_URL).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                refreshLayout.finishRefresh();
                progressBar.setVisibility(View.GONE);
                String body = response.body();
                ZiXunGson ziXunGson = new Gson().fromJson(body, ZiXunGson.class);
                if (ziXunGson != null && ziXunGson.getCode()==200){
                    showList(ziXunGson.getData());
                }
            }

            @Override
            public void onError(Response<String> response) {
                refreshLayout.finishRefresh();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                progressBar.setVisibility(View.VISIBLE);
                // This is the only onStart here that calls super; the other callbacks skip it.
                super.onStart(request);
            }
        });
    }

    private ZiXunAdapter adapter;
    /**
     * The first page is loaded without a page parameter, so load-more begins at 2. showList sets it
     * back to 2 whenever the first page is shown again, as after a pull-to-refresh.
     */
    private int page=2;

    private void showList(final List<ZiXunGson.DataBean> data) {
        page=2;
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new ZiXunAdapter(R.layout.item_shouye_liebiao, data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent().setClass(ZiXunActivity.this, DetailActivity.class);
                intent.putExtra("id", 1);
                intent.putExtra("title", data.get(i).getTitle());
                intent.putExtra("collect", 1);
                intent.putExtra("url", data.get(i).getArticle_url());
                startActivity(intent);
            }
        });

        // The load-more listener is registered inside showList, so each successful refresh
        // replaces it and rebuilds the adapter with the fresh first page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    private void loadMore() {
        Map<String,String>params=new HashMap<>();
        params.put("service","App.Mixed_Oeeee.Zx");
        params.put("channel",channel);
        params.put("page",String.valueOf(page++));
        // Unlike loadData, this callback does not override onStart, so the progress bar is not
        // shown while a page loads. It is still hidden on success and on failure.
        OkGo.<String>get(ApiConfig.BASE_URL).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                refreshLayout.finishLoadMore();
                progressBar.setVisibility(View.GONE);
                String body = response.body();
                ZiXunGson ziXunGson = new Gson().fromJson(body, ZiXunGson.class);
                if (ziXunGson != null && ziXunGson.getCode()==200){
                    // A non-empty page is appended and more loading stays allowed. A null or
                    // empty list marks no more data.
                    if (ziXunGson.getData()!=null && ziXunGson.getData().size()>0){
                        adapter.appendData(ziXunGson.getData());
                        refreshLayout.setEnableLoadMore(true);
                    }else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The page was not loaded, so the next load more asks for it again.
                page--;
                refreshLayout.finishLoadMore();
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_title);

        findViewById(R.id.bt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        progressBar = findViewById(R.id.ProgressBar);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rec_liebiao);
        // Registered once, before the first load, so a failed first load can be pulled again.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // title comes from the "title" extra. initViews must run after onCreate reads it, or the
        // view shows null.
        titleView.setText(title);

    }
}
