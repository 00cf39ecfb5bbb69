/*
 * Shows a paged news list for one channel, with pull-to-refresh and load-more. loadData fetches
 * the first page from ApiConfig.NEWS_URL. When the reply has code 200 and a non-empty list, it
 * stores the bottom id as the cursor and hands the list to showList, which builds the adapter, the
 * item click handler and the load-more listener. loadMore then sends that cursor as the "page"
 * parameter and appends each further page to the adapter. Tapping an item records it in the
 * history table and opens DetailActivity with the article's URL.
 */
package com.valnerix.wj.cjxwptxin.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.valnerix.wj.cjxwptxin.Activity.DetailActivity;
import com.valnerix.wj.cjxwptxin.Adapter.SYAdapter;
import com.valnerix.wj.cjxwptxin.Gson.ArticleGson;
import com.valnerix.wj.cjxwptxin.Gson.Record;
import com.valnerix.wj.cjxwptxin.MyApp;
import com.valnerix.wj.cjxwptxin.R;
import com.valnerix.wj.cjxwptxin.common.ApiConfig;
import com.valnerix.wj.cjxwptxin.common.ClickGuard;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleCardFragment extends Fragment {
    private String channel;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private SYAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private List<ArticleGson.DataBean> items = new ArrayList<>();
    private String bottomId;
    private View rootView;
    private int page = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_simple_card, container, false);
        channel = getArguments().getString("title");
        progressBar = rootView.findViewById(R.id.ProgressBar);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.rec_liebiao);
        // Pull to refresh reloads the first page and resets the list through showList. Registered
        // before the first load, so a failed first load can be pulled again.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });
        // This runs in onCreateView, so the request starts only once the views it touches have
        // been found.
        loadData();
        return rootView;
    }

    private void loadData() {
        // loadData and loadMore use the same service and channel; only loadMore adds a page
        // parameter.
        Map<String, String> params = new HashMap<>();
        params.put("service", "App.Mixed_Jinse.Zx");
        params.put("channel", channel);

        GetRequest<String> request = OkGo.<String>get(ApiConfig.NEWS_URL);
        request.params(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Finishing the refresh on success and on error keeps the pull header from staying
                // open after a pulled reload.
                refreshLayout.finishRefresh();
                progressBar.setVisibility(View.GONE);
                String json = response.body();
                Gson gson = new Gson();
                ArticleGson articleGson = gson.fromJson(json, ArticleGson.class);
                // An empty first page, a non-200 code or a null parse leaves the current list,
                // cursor and listeners untouched.
                if (articleGson != null && articleGson.getCode() == 200&&!articleGson.getData().getList().isEmpty()) {
                    // Appending an empty string turns the bottom id into the string that loadMore
                    // sends as "page".
                    bottomId=articleGson.getData().getBottom_id()+"";
                    showList(articleGson.getData().getList());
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
            }
        });
    }

    /**
     * Called after each full load; it replaces the adapter and registers the load-more listener
     * again.
     */
    private void showList(List<ArticleGson.DataBean.ListBean> beans) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new adapter over the reply's list replaces the old one, so a refresh shows only the
        // newest first page.
        adapter = new SYAdapter(R.layout.item_shouye_liebiao, beans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ClickGuard.isFastClick()) {
                    // Replace any history entry with the same title by a fresh one
                    List<Record> records = MyApp.getDaoSession().getRecordDao().loadAll();
                    if (!records.isEmpty()) {
                        for (int i = 0; i < records.size(); i++) {
                            if (records.get(i).getTitle().equals(beans.get(position).getTitle()))
                                MyApp.getDaoSession().getRecordDao().delete(records.get(i));
                        }
                        // The article's publish time is turned into an Integer and formatted by
                        // ClickGuard.formatTime for storing with the record.
                        String time = ClickGuard.formatTime(Integer.valueOf(beans.get(position).getExtra().getPublished_at()));
                        Record record = new Record(2, beans.get(position).getTitle(), time, beans.get(position).getExtra().getTopic_url());
                        MyApp.getDaoSession().getRecordDao().insert(record);
                    } else {
                        String time = ClickGuard.formatTime(Integer.valueOf(beans.get(position).getExtra().getPublished_at()));
                        Record record = new Record(2, beans.get(position).getTitle(), time, beans.get(position).getExtra().getTopic_url());
                        MyApp.getDaoSession().getRecordDao().insert(record);
                    }
                    // The detail screen gets the article's title and topic URL, plus the fixed
                    // extras id 7 and collect 1.
                    Intent intent = new Intent().setClass(getActivity(), DetailActivity.class);
                    intent.putExtra("id", 7);
                    intent.putExtra("title", beans.get(position).getTitle());
                    intent.putExtra("collect", 1);
                    intent.putExtra("url", beans.get(position).getExtra().getTopic_url());
                    startActivity(intent);
                }
            }
        });
        // Load-more is wired only here, after a first page has set bottomId, so loadMore never
        // runs with an unset cursor.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
               loadMore();
            }
        });
    }

    private void loadMore() {
        Map<String, String> params = new HashMap<>();
        params.put("service", "App.Mixed_Jinse.Zx");
        params.put("channel", channel);
        // bottomId is the cursor from the last reply, not a page number; the first loadMore sends
        // the first page's bottom id.
        params.put("page", bottomId);

        GetRequest<String> request = OkGo.<String>get(ApiConfig.NEWS_URL);
        request.params(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                refreshLayout.finishLoadMore();
                progressBar.setVisibility(View.GONE);
                String json = response.body();
                Gson gson = new Gson();
                ArticleGson articleGson = gson.fromJson(json, ArticleGson.class);
                if (articleGson != null && articleGson.getCode() == 200) {
                    // The cursor advances before the list is checked, so an empty page still moves
                    // it. An empty page marks the end of the channel.
                    bottomId=articleGson.getData().getBottom_id()+"";
                    if (articleGson.getData().getList().size() > 0) {

                        adapter.appendData(articleGson.getData().getList());
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        // The footer switches to its no-more-data state, which ends paging for
                        // this list.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On error only the footer is closed; bottomId is unchanged, so the next load-more
                // asks for the same page again.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }
        });
    }


    /**
     * HomeFragment calls this with one of its channel codes; the value is stored under "title",
     * the key onCreateView reads back.
     */
    public static SimpleCardFragment newInstance(String channel) {
        SimpleCardFragment fragment = new SimpleCardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", channel);
        fragment.setArguments(bundle);
        return fragment;

    }
}
