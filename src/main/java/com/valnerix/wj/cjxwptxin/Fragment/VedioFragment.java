/*
 * Shows a video list with pull-to-refresh and numbered paging. onCreateView reads the saved token,
 * the user id and the app info into fields, finds the views and wires refresh in initViews, then
 * calls loadVideos, which fetches the first page from ApiConfig.BASE_URL without a page number. On
 * code 200, showVideos builds the adapter, the item click handler and the load-more listener, and
 * resets the page counter; loadNextPage then requests later pages and appends them. Tapping a
 * video opens VedioActivity with its title, video URL and image URL.
 */
package com.valnerix.wj.cjxwptxin.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.valnerix.wj.cjxwptxin.Activity.VedioActivity;
import com.valnerix.wj.cjxwptxin.Adapter.VedioAdapter;
import com.valnerix.wj.cjxwptxin.Gson.VedioGson;
import com.valnerix.wj.cjxwptxin.MyApp;
import com.valnerix.wj.cjxwptxin.R;
import com.valnerix.wj.cjxwptxin.common.ApiConfig;
import com.valnerix.wj.cjxwptxin.common.ClickGuard;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VedioFragment extends Fragment {
    private View rootView;
    private RecyclerView recyclerView;
    private VedioAdapter adapter;
    private ProgressBar progressBar;
    private SharedPreferences prefs;
    private String token;
    private String userId;
    private String appInfo;
    private SmartRefreshLayout refreshLayout;
    /**
     * The first load has no page number, so loading more starts at page 2, and again each time
     * showVideos shows the first page.
     */
    private int page = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vedio, container, false);

        // Both values default to an empty string when the "token" preferences file lacks them.
        prefs = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE);
        token = prefs.getString("token", "");
        userId = prefs.getString("user_id", "");
        appInfo = MyApp.getAppInfo();

        // initViews runs first so that the refresh layout and the progress bar exist before any
        // reply handler uses them.
        initViews();
        loadVideos();

        return rootView;
    }

    private void initViews() {
        // These ids belong to fragment_vedio, so initViews needs the rootView set by onCreateView
        // first.
        progressBar = rootView.findViewById(R.id.progressBar);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.rec_liebiao);
        // Registered before the first load, so a failed first load can be pulled again.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refreshing reloads the first page; showVideos then sets page back to 2, so the
                // next load more asks for page 2 again.
                loadVideos();
            }
        });
    }

    private void loadVideos() {
        Map<String, String> params = new HashMap<>();
        // The first page and later pages use the same service; only the page parameter differs.
        params.put("service", "App.Mixed_Oeeee.Sp");

        GetRequest<String> request = OkGo.<String>get(ApiConfig.BASE_URL);
        request.params(params);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Closing the refresh on success and error alike keeps the header from staying
                // open after a pull.
                refreshLayout.finishRefresh();
                progressBar.setVisibility(View.GONE);
                String json = response.body();
                Gson gson = new Gson();
                VedioGson vedioGson = gson.fromJson(json, VedioGson.class);
                // A non-200 code or a null parse keeps the old list and the old page counter.
                if (vedioGson != null && vedioGson.getCode() == 200) {
                    showVideos(vedioGson.getData());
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
     * Called after each full load; replaces the adapter and registers the load-more listener again.
     */
    private void showVideos(List<VedioGson.DataBean> videos) {
        page = 2;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new adapter over the reply replaces the list outright, and earlier appended pages are
        // dropped.
        adapter = new VedioAdapter(R.layout.item_vedio, videos);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ClickGuard.isFastClick()) {
                    Intent intent = new Intent();
                    // The three extras are read from the clicked item of the list this adapter was
                    // built with.
                    intent.putExtra("title", videos.get(position).getTitle());
                    intent.putExtra("mp4", videos.get(position).getVideo_url());
                    intent.putExtra("img", videos.get(position).getImg_url());
                    intent.setClass(getActivity(), VedioActivity.class);
                    startActivity(intent);
                };
            }
        });

        // Load-more is wired only after a first page is shown, so loadNextPage always has an
        // adapter to append to.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadNextPage();
            }
        });
    }

    private void loadNextPage() {
        Map<String, String> params = new HashMap<>();
        params.put("service", "App.Mixed_Oeeee.Sp");
        // Post-increment sends the current value, then advances: first call sends "2", the next
        // "3". A failed request gives its page back.
        params.put("page", String.valueOf(page++));

        GetRequest<String> request = OkGo.<String>get(ApiConfig.BASE_URL);
        request.params(params);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                refreshLayout.finishLoadMore();
                // The progress bar is hidden here too, since onStart shows it for paging requests
                // as well.
                progressBar.setVisibility(View.GONE);
                String json = response.body();
                Gson gson = new Gson();
                VedioGson vedioGson = gson.fromJson(json, VedioGson.class);
                if (vedioGson != null && vedioGson.getCode() == 200) {
                    // A null or empty data list means the end: the footer is put into its
                    // no-more-data state instead of appending.
                    if (vedioGson.getData() != null && vedioGson.getData().size() > 0) {
                        adapter.appendData(vedioGson.getData());
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Example: page is 3 after "2" was sent; on error it drops back to 2.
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

    /**
     * Returns a plain Fragment reference, with the title stored in its arguments under "ARGS".
     */
    public static Fragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("ARGS", title);
        VedioFragment fragment = new VedioFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
