/*
 * Lists the user's saved articles from the server and loads more pages on pull-up. onCreate reads
 * the stored token and calls loadData(null) for the first page. A null pageNo makes the response
 * build a fresh adapter through showList. Any other value appends to that adapter, or ends
 * load-more when the page comes back empty. showList also installs the load-more listener, so
 * paging starts only after a first page answered with code 200. Tapping a row opens DetailActivity
 * with the collect button hidden.
 */
package com.valnerix.wj.cjxwptxin.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.valnerix.wj.cjxwptxin.Adapter.MyCollectAdapter;
import com.valnerix.wj.cjxwptxin.Gson.ErrorGson;
import com.valnerix.wj.cjxwptxin.Gson.MyCollect;
import com.valnerix.wj.cjxwptxin.R;
import com.valnerix.wj.cjxwptxin.common.ApiConfig;
import com.valnerix.wj.cjxwptxin.common.ClickGuard;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描       述：我的收藏
 */
public class MyCollectActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MyCollectAdapter adapter;
    /**
     * Read once in onCreate; a login made elsewhere while this screen exists is not picked up
     * until it is recreated.
     */
    private String token;
    /**
     * The first page is loaded without a page parameter, so load more begins at 2.
     */
    private int page = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        token = getSharedPreferences("token", MODE_PRIVATE).getString("token", "");
        progressBar = findViewById(R.id.ProgressBar);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rec_liebiao);

        findViewById(R.id.bt_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickGuard.isFastClick())
                    finish();
            }
        });

        loadData(null);
    }

    /**
     * pageNo null means the first load with no page parameter; otherwise it is the page number as
     * a string, such as "2".
     */
    private void loadData(final String pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("service", "App.User_User.CollectList");
        map.put("token", token);
        if (pageNo != null) {
            map.put("page", pageNo);
        }
        OkGo.<String>get(ApiConfig.BASE_URL).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Both indicators are reset before any parsing, so they stop even when the code is
                // not 200 or the JSON is invalid.
                progressBar.setVisibility(View.GONE);
                refreshLayout.finishLoadMore();
                String json = response.body();
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("code") == 200) {
                        List<MyCollect.DataBean> data = gson.fromJson(json, MyCollect.class).getData();
                        // The first load always builds the list, even from an empty result; a
                        // later page appends only when it has items, and a null or empty page (say
                        // page 3 returns []) tells the refresh layout there is no more data.
                        if (pageNo == null) {
                            showList(data);
                        } else if (data != null && data.size() > 0) {
                            adapter.appendData(data);
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else if (jsonObject.getInt("code") == 400) {
                        // Only 400 shows the server's msg; other non-200 codes are ignored.
                        ErrorGson errorGson = gson.fromJson(json, ErrorGson.class);
                        Toast.makeText(MyCollectActivity.this, errorGson.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showList(final List<MyCollect.DataBean> data) {
        // Reached only from the first load, so the layout manager, adapter and listeners are set
        // up once per screen.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCollectAdapter(R.layout.item_record, data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                if (!ClickGuard.isFastClick()) {
                    Intent intent = new Intent(MyCollectActivity.this, DetailActivity.class);
                    intent.putExtra("title", data.get(i).getTitle());
                    intent.putExtra("url", data.get(i).getUrl());
                    // 0 hides DetailActivity's collect button; no id extra is sent, so
                    // DetailActivity's id falls back to 0.
                    intent.putExtra("collect", 0);
                    startActivity(intent);
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Post-increment: the first pull-up sends "2" and leaves page at 3.
                loadData(String.valueOf(page++));
            }
        });
    }
}
