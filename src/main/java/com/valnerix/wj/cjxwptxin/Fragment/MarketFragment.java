package com.valnerix.wj.cjxwptxin.Fragment;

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
import com.google.gson.Gson;
import com.valnerix.wj.cjxwptxin.Adapter.HangQingAdapter;
import com.valnerix.wj.cjxwptxin.Gson.HangQing;
import com.valnerix.wj.cjxwptxin.R;
import com.valnerix.wj.cjxwptxin.common.ApiConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows one market category list, loaded again every time the fragment becomes visible.
 */
public class MarketFragment extends Fragment {
    private View rootView;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private HangQingAdapter adapter;
    private String title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_market, container, false);
        recyclerView = rootView.findViewById(R.id.rev_hangqing);
        progressBar = rootView.findViewById(R.id.progressbar);
        // The "title" argument is the channel id that HangQingFragment passes in.
        title = getArguments().getString("title");
        return rootView;
    }

    @Override
    public void onStart() {
        // Loading in onStart means returning to this fragment always refetches the list.
        loadData();
        super.onStart();
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("service", "App.Mixed_App.Jscj_hq");
        params.put("channel", title);

        a_2<String> request = com.a.a.a_2.a(ApiConfig.BASE_URL);
        request.a(params);
        request.a(new c_2() {
            @Override
            public void c(d_2<String> response) {
                progressBar.setVisibility(View.GONE);
                String s = response.a();
                Gson gson = new Gson();
                HangQing hangQing = gson.fromJson(s, HangQing.class);
                if (hangQing.getCode() == 200)
                showData(hangQing.getData());
            }

            @Override
            public void a(com.a.a.j.a.c_2<String, ? extends com.a.a.j.a.c_2> request) {
                progressBar.setVisibility(View.VISIBLE);
                // Shows the spinner before the request starts and keeps the superclass's start
                // behaviour.
                super.a(request);
            }
        });

    }

    /**
     * Builds a fresh layout manager and adapter on every load, replacing whatever list was shown.
     */
    private void showData(List<HangQing.DataBean> beans) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new HangQingAdapter(R.layout.item_hangqing, beans);
        recyclerView.setAdapter(adapter);

    }

    public static MarketFragment newInstance(String title) {
        MarketFragment fragment = new MarketFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }
}
