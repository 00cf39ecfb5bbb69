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

import com.a.a.c.c_2;
import com.a.a.i.d_2;
import com.a.a.j.a_2;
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
import com.scwang.smartrefresh.layout.a.e;
import com.scwang.smartrefresh.layout.a.k;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Video list with pull to refresh and paging by a page counter.
 */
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
     * The first load has no page number, so loading more starts at page 2.
     */
    private int page = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vedio, container, false);

        // Token, user id and app info are read when the view is created but are not sent by any
        // request here.
        prefs = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE);
        token = prefs.getString("token", "");
        userId = prefs.getString("user_id", "");
        appInfo = MyApp.getAppInfo();

        initViews();
        loadVideos();

        return rootView;
    }

    private void initViews() {
        progressBar = rootView.findViewById(R.id.progressBar);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.rec_liebiao);
    }

    private void loadVideos() {
        Map<String, String> params = new HashMap<>();
        params.put("service", "App.Mixed_Oeeee.Sp");

        a_2<String> request = com.a.a.a_2.a(ApiConfig.BASE_URL);
        request.a(params);

        request.a(new c_2() {
            @Override
            public void c(d_2<String> response) {
                // Ends the refresh animation; progressBar is hidden even if the code is not 200.
                refreshLayout.g();
                progressBar.setVisibility(View.GONE);
                String json = response.a();
                Gson gson = new Gson();
                VedioGson vedioGson = gson.fromJson(json, VedioGson.class);
                if (vedioGson.getCode() == 200) {
                    showVideos(vedioGson.getData());
                }
            }

            @Override
            public void a(com.a.a.j.a.c_2<String, ? extends com.a.a.j.a.c_2> request) {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Called after each full load; replaces the adapter and registers the refresh listeners again.
     */
    private void showVideos(List<VedioGson.DataBean> videos) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new VedioAdapter(R.layout.item_vedio, videos);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Fast repeated taps are ignored so only one player screen opens.
                if (!ClickGuard.isFastClick()) {
                    Intent intent = new Intent();
                    intent.putExtra("title", videos.get(position).getTitle());
                    intent.putExtra("mp4", videos.get(position).getVideo_url());
                    intent.putExtra("img", videos.get(position).getImg_url());
                    intent.setClass(getActivity(), VedioActivity.class);
                    startActivity(intent);
                };
            }
        });

        refreshLayout.a(new com.scwang.smartrefresh.layout.d.c_2() {
            @Override
            public void a_(k refreshlayout) {
                // Refreshing reloads the first page without resetting page, so the next load more
                // continues from the old counter.
                loadVideos();
            }
        });
        refreshLayout.a(new e() {
            @Override
            public void a(k refreshlayout) {
                loadNextPage();
            }
        });
    }

    private void loadNextPage() {
        Map<String, String> params = new HashMap<>();
        params.put("service", "App.Mixed_Oeeee.Sp");
        // Post-increment sends the current value, then advances: first call sends "2", the next
        // "3", even when a request fails.
        params.put("page", String.valueOf(page++));

        a_2<String> request = com.a.a.a_2.a(ApiConfig.BASE_URL);
        request.a(params);

        request.a(new c_2() {
            @Override
            public void c(d_2<String> response) {
                refreshLayout.l();
                progressBar.setVisibility(View.GONE);
                String json = response.a();
                Gson gson = new Gson();
                VedioGson vedioGson = gson.fromJson(json, VedioGson.class);
                if (vedioGson.getCode() == 200) {
                    if (vedioGson.getData().size() > 0) {
                        adapter.appendData(vedioGson.getData());
                        refreshLayout.h(true);
                    } else if (vedioGson.getData() == null) {
                        refreshLayout.m();
                    }
                }
            }

            @Override
            public void a(com.a.a.j.a.c_2<String, ? extends com.a.a.j.a.c_2> request) {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Stores the value under "ARGS", which this fragment never reads.
     */
    public static Fragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("ARGS", title);
        VedioFragment fragment = new VedioFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
