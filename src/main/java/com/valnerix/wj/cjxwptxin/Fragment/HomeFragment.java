/*
 * Hosts the home screen: ten news channels, each a SimpleCardFragment built from the channel code
 * at the same index and shown in a ViewPager driven by a SlidingTabLayout. onCreateView reads the
 * "title" argument and wires the menu button to open the app-wide drawer kept in MyApp. It then
 * hooks the content-shift listener onto that drawer, wires the search button, and last builds the
 * pager and picks the starting tab from the argument. onDestroyView detaches the drawer listener,
 * so the drawer holds it only while the view exists.
 */
package com.valnerix.wj.cjxwptxin.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.valnerix.wj.cjxwptxin.Activity.SouSuoActivity;
import com.valnerix.wj.cjxwptxin.Adapter.MyPagerAdapter;
import com.valnerix.wj.cjxwptxin.MyApp;
import com.valnerix.wj.cjxwptxin.R;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {
    private View rootView;
    private MyPagerAdapter pagerAdapter;
    private String title;
    private final String titles[] = {"头条", "新闻", "政策", "相对论", "人物", "行情", "应用", "投研", "技术", "百科"};
    private final String channelCodes[] = {"www", "news", "zhengce", "TOR", "personage", "fenxishishuo", "application", "capitalmarket", "tech", "baike"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private DrawerLayout.DrawerListener drawerListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // This is the same key that newInstance writes; setupViewPager compares the value with "0"
        // to "9" to pick the starting tab.
        title = getArguments().getString("title");
        rootView.findViewById(R.id.bt_nav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer lives in MyApp rather than in this fragment, so the button reaches it
                // through the static getter.
                MyApp.getDrawerLayout().openDrawer(Gravity.LEFT);
            }
        });
        // A listener is added to the shared drawer each time this view is created and removed
        // when the view is destroyed.
        MyApp.getDrawerLayout().addDrawerListener(drawerListener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView,  float slideOffset) {
                // Shift the main content along with the opening drawer: with a 1080 px drawer
                // layout at offset 0.5 the content moves 540 px.
                // Child 0 of the drawer layout is taken to be the main content view.
                MyApp.getDrawerLayout().getChildAt(0).setTranslationX(MyApp.getDrawerLayout().getMeasuredWidth() * slideOffset);
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        rootView.findViewById(R.id.bt_sousuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // This is an explicit intent: only the search activity class is set, and no extras
                // are passed.
                intent.setClass(getActivity(), SouSuoActivity.class);
                startActivity(intent);
            }
        });
        setupViewPager();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The drawer outlives this view; without removal each new view would stack another
        // listener that keeps the old one reachable.
        MyApp.getDrawerLayout().removeDrawerListener(drawerListener);
        super.onDestroyView();
    }

    private void setupViewPager() {
        // The lists are cleared because they are fields that survive a recreated view; without
        // this the pager would get twenty pages on the second onCreateView.
        fragments.clear();
        titleList.clear();
        SlidingTabLayout tabLayout = rootView.findViewById(R.id.stl);
        ViewPager viewPager = rootView.findViewById(R.id.vp);
        for (int i = 0; i < titles.length; i++) {
            fragments.add(SimpleCardFragment.newInstance(channelCodes[i]));
            titleList.add(titles[i]);
        }
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments, titleList);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);

        // Each string "0" to "9" selects the tab of the same index, e.g. "5" selects 行情, whose
        // channel code is "fenxishishuo". Any other value leaves the tab layout on its default
        // tab.
        if (title.equals("0")) {
            tabLayout.setCurrentTab(0);
        } else if (title.equals("1")) {
            tabLayout.setCurrentTab(1);
        } else if (title.equals("2")) {
            tabLayout.setCurrentTab(2);
        } else if (title.equals("3")) {
            tabLayout.setCurrentTab(3);
        } else if (title.equals("4")) {
            tabLayout.setCurrentTab(4);
        } else if (title.equals("5")) {
            tabLayout.setCurrentTab(5);
        } else if (title.equals("6")) {
            tabLayout.setCurrentTab(6);
        } else if (title.equals("7")) {
            tabLayout.setCurrentTab(7);
        } else if (title.equals("8")) {
            tabLayout.setCurrentTab(8);
        } else if (title.equals("9")) {
            tabLayout.setCurrentTab(9);
        }
    }

    /**
     * The argument is the starting tab as a digit string, read back under "title" in onCreateView.
     */
    public static Fragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
