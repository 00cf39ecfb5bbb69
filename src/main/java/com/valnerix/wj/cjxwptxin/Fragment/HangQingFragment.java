/*
 * Builds a tabbed market screen with six labelled pages. Each page is a MarketFragment whose
 * channel is the id at the same index in tabIds, and the pages sit in a ViewPager that a
 * SlidingTabLayout follows. onCreateView inflates the layout first and then calls setupViewPager,
 * which needs that root view to find the tab strip and the pager.
 */
package com.valnerix.wj.cjxwptxin.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.valnerix.wj.cjxwptxin.Adapter.MyPagerAdapter;
import com.valnerix.wj.cjxwptxin.R;

import java.util.ArrayList;
import java.util.List;

public class HangQingFragment extends Fragment {
    private View rootView;
    private MyPagerAdapter pagerAdapter;
    private final String[] titles = {"基础链", "社交通讯", "物联网/DAG", "智能合约", "数据储存", "体育娱乐"};
    private final String[] tabIds = {"2", "3", "4", "10", "9", "8"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hang_qing, container, false);
        setupViewPager();
        return rootView;
    }

    private void setupViewPager() {
        // The lists are fields that outlive a destroyed view, so they are emptied first; otherwise
        // a second onCreateView would add six more pages.
        fragments.clear();
        titleList.clear();
        SlidingTabLayout tabLayout = rootView.findViewById(R.id.stl);
        ViewPager viewPager = rootView.findViewById(R.id.vp);
        for (int i = 0; i < titles.length; i++) {
            fragments.add(MarketFragment.newInstance(tabIds[i]));
            titleList.add(titles[i]);
        }
        // The child fragment manager keeps the page fragments nested under this fragment.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments, titleList);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    public static Fragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("ARGS", title);
        HangQingFragment fragment = new HangQingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
