/*
 * Shows one market list for a channel. Each time the fragment starts, it sends a GET to
 * ApiConfig.BASE_URL with a fixed service name and its channel, parses the reply with Gson into
 * HangQing, and on code 200 builds a fresh HangQingAdapter over the returned beans. The channel
 * arrives through the "title" argument that newInstance writes. onCreateView must run first so
 * that the list and the progress bar exist when the reply lands.
 */
package com.valnerix.wj.cjxwptxin.Fragment;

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
import com.google.gson.Gson;
import com.valnerix.wj.cjxwptxin.Adapter.HangQingAdapter;
import com.valnerix.wj.cjxwptxin.Gson.HangQing;
import com.valnerix.wj.cjxwptxin.R;
import com.valnerix.wj.cjxwptxin.common.ApiConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketFragment extends Fragment {
    private View rootView;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private HangQingAdapter adapter;
    private String channel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_market, container, false);
        recyclerView = rootView.findViewById(R.id.rev_hangqing);
        progressBar = rootView.findViewById(R.id.progressbar);
        channel = getArguments().getString("title");
        return rootView;
    }

    @Override
    public void onStart() {
        // Loading in onStart rather than onCreateView means each return to the started state, e.g.
        // coming back from another screen, fetches and redraws the list again.
        loadData();
        super.onStart();
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("service", "App.Mixed_App.Jscj_hq");
        params.put("channel", channel);

        GetRequest<String> request = OkGo.<String>get(ApiConfig.BASE_URL);
        request.params(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                progressBar.setVisibility(View.GONE);
                String json = response.body();
                Gson gson = new Gson();
                HangQing hangQing = gson.fromJson(json, HangQing.class);
                // Any other code, or a body that Gson parses to null, leaves the list as it was,
                // though the progress bar is already hidden.
                if (hangQing != null && hangQing.getCode() == 200)
                showData(hangQing.getData());
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                progressBar.setVisibility(View.VISIBLE);
                super.onStart(request);
            }
        });

    }

    private void showData(List<HangQing.DataBean> beans) {
        // A new layout manager and adapter are set on every load, so the previous list is replaced
        // rather than appended to.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new HangQingAdapter(R.layout.item_hangqing, beans);
        recyclerView.setAdapter(adapter);

    }

    public static MarketFragment newInstance(String channel) {
        MarketFragment fragment = new MarketFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", channel);
        fragment.setArguments(bundle);
        return fragment;
    }
}
