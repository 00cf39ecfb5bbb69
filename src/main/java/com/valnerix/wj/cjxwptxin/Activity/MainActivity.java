/*
 * Hosts the main screen: a bottom bar with four tabs whose fragments share the layFrame container,
 * and a side drawer whose buttons either load a HomeFragment built from a digit string into that
 * container or start another activity with title, channel or page extras. The drawer layout is
 * handed to MyApp so each handler closes it through MyApp.getDrawerLayout() after acting. The
 * first tab enters through a replace; later tab switches hide and show the kept fragment
 * instances, and a drawer replace removes them, after which a tab switch adds them back. Back must
 * be pressed twice within two seconds to exit.
 */
package com.valnerix.wj.cjxwptxin.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.valnerix.wj.cjxwptxin.Fragment.HangQingFragment;
import com.valnerix.wj.cjxwptxin.Fragment.HomeFragment;
import com.valnerix.wj.cjxwptxin.Fragment.VedioFragment;
import com.valnerix.wj.cjxwptxin.Fragment.WoDeFragment;
import com.valnerix.wj.cjxwptxin.MyApp;
import com.valnerix.wj.cjxwptxin.R;
import com.valnerix.wj.cjxwptxin.common.ClickGuard;

import java.util.ArrayList;

/**
 * 描       述：Main页面
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener,
        BottomNavigationBar.OnTabSelectedListener {

    private BottomNavigationBar bottomBar;
    /**
     * Tab fragments indexed by bottom-bar position; built once in setupBottomBar and reused by
     * every tab switch.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Shared by all drawer launches; each case sets the target class and puts its own keys, while
     * extras put by earlier launches stay on it.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        intent = new Intent();
        setupDrawer();
        setupBottomBar();
    }

    private void setupBottomBar() {
        bottomBar = findViewById(R.id.bottomNavigationBar);
        // fragments is assigned only after initialise(), and onTabUnselected checks it for null
        // before use; the listener is set again once the list exists.
        bottomBar.setTabSelectedListener(this);
        bottomBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        // setBackgroundColor gets a colour value resolved through MyApp's context, while the bar,
        // active and inactive colours are passed as resource ids for the library to resolve.
        bottomBar.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.colorZi));
        bottomBar.setBarBackgroundColor(R.color.colorWhite);
        bottomBar.setActiveColor(R.color.colorZi).setInActiveColor(R.color.colorZi1);
        // Item order defines tab positions 0 to 3 and must match the order in createFragments,
        // since onTabSelected, onTabUnselected and showFragment look fragments up by that
        // position.
        bottomBar
                .addItem(new BottomNavigationItem(R.mipmap.img_tab_ic_syxz, "首页").setInactiveIconResource(R.mipmap.img_tab_ic_sy).setActiveColorResource(R.color.colorZi))
                .addItem(new BottomNavigationItem(R.mipmap.img_tab_ic_spxz, "视频").setInactiveIconResource(R.mipmap.img_tab_ic_sp).setActiveColorResource(R.color.colorZi))
                .addItem(new BottomNavigationItem(R.mipmap.img_tab_ic_hqxz, "行情").setInactiveIconResource(R.mipmap.img_tab_ic_hq).setActiveColorResource(R.color.colorZi))
                .addItem(new BottomNavigationItem(R.mipmap.img_tab_ic_wdxz, "我的").setInactiveIconResource(R.mipmap.img_tab_ic_wd).setActiveColorResource(R.color.colorZi))
                .setFirstSelectedPosition(0).initialise();
        fragments = createFragments();
        bottomBar.setTabSelectedListener(this);
        // The first tab's fragment is put in with replace, so it is already in the container when
        // onTabSelected later looks it up with findFragmentById.
        showFragment(0);

    }

    /**
     * Both branches replace whatever the container holds with fragments.get(position); position
     * must be 0 to 3 or get throws IndexOutOfBoundsException.
     */
    private void showFragment(int position) {
        if (position == 1) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.layFrame, fragments.get(position));
            transaction.commit();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.layFrame, fragments.get(position));
            transaction.commit();
        }
    }

    private ArrayList<Fragment> createFragments() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // The string passed to newInstance here is the tab title, while drawer buttons pass
        // HomeFragment a digit string instead.
        fragmentList.add(HomeFragment.newInstance("首页"));
        fragmentList.add(VedioFragment.newInstance("视频"));
        fragmentList.add(HangQingFragment.newInstance("行情"));
        fragmentList.add(WoDeFragment.newInstance("我的"));

        return fragmentList;
    }

    private void setupDrawer() {
        // The DrawerLayout is stored in MyApp before any listener can fire, so the handlers can
        // close it through MyApp; every button is looked up inside it and routed to onClick.
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        MyApp.setDrawerLayout(drawerLayout);
        drawerLayout.findViewById(R.id.bt_touxiao).setOnClickListener(this);
        drawerLayout.findViewById(R.id.bt_xinwen).setOnClickListener(this);
        drawerLayout.findViewById(R.id.bt_zhengce).setOnClickListener(this);
        drawerLayout.findViewById(R.id.bt_xiangduilun).setOnClickListener(this);
        drawerLayout.findViewById(R.id.bt_renwu).setOnClickListener(this);
        drawerLayout.findViewById(R.id.bt_hangqing).setOnClickListener(this);
        drawerLayout.findViewById(R.id.bt_yingyong).setOnClickListener(this);
        drawerLayout.findViewById(R.id.bt_touyan).setOnClickListener(this);
        drawerLayout.findViewById(R.id.bt_jishu).setOnClickListener(this);
        drawerLayout.findViewById(R.id.bt_baike).setOnClickListener(this);
        drawerLayout.findViewById(R.id.bt_yaowen).setOnClickListener(this);
        drawerLayout.findViewById(R.id.bt_shizheng).setOnClickListener(this);
        drawerLayout.findViewById(R.id.bt_yuetoutiao).setOnClickListener(this);
        drawerLayout.findViewById(R.id.bt_pinglun).setOnClickListener(this);
        drawerLayout.findViewById(R.id.bt_shenyuedu).setOnClickListener(this);
        drawerLayout.findViewById(R.id.bt_caifu).setOnClickListener(this);
        drawerLayout.findViewById(R.id.bt_quanyule).setOnClickListener(this);
        drawerLayout.findViewById(R.id.bt_kuaixun).setOnClickListener(this);
        drawerLayout.findViewById(R.id.bt_zhuanti).setOnClickListener(this);
        drawerLayout.findViewById(R.id.bt_xueyuan).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every case acts only when ClickGuard.isFastClick() returns false and closes the drawers
        // afterwards. bt_touxiao through bt_baike replace the container with a new HomeFragment
        // whose argument runs "0" to "9" in that order; the replace removes the kept tab fragments
        // from layFrame, so the next tab choice adds them again.
        switch (view.getId()) {
            case R.id.bt_touxiao:
                if (!ClickGuard.isFastClick()) {
                    // 点击开启相应页面
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    // A new instance is built on every click, so nothing carries over from an
                    // earlier drawer selection.
                    transaction.replace(R.id.layFrame, HomeFragment.newInstance("0"));
                    transaction.commit();

                    MyApp.getDrawerLayout().closeDrawers();
                }
                break;
            case R.id.bt_xinwen:
                if (!ClickGuard.isFastClick()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.layFrame, HomeFragment.newInstance("1"));
                    transaction.commit();

                    MyApp.getDrawerLayout().closeDrawers();
                }
                break;
            case R.id.bt_zhengce:
                if (!ClickGuard.isFastClick()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.layFrame, HomeFragment.newInstance("2"));
                    transaction.commit();

                    MyApp.getDrawerLayout().closeDrawers();
                }
                break;
            case R.id.bt_xiangduilun:
                if (!ClickGuard.isFastClick()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.layFrame, HomeFragment.newInstance("3"));
                    transaction.commit();

                    MyApp.getDrawerLayout().closeDrawers();
                }
                break;
            case R.id.bt_renwu:
                if (!ClickGuard.isFastClick()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.layFrame, HomeFragment.newInstance("4"));
                    transaction.commit();

                    MyApp.getDrawerLayout().closeDrawers();
                }
                break;
            case R.id.bt_hangqing:
                if (!ClickGuard.isFastClick()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.layFrame, HomeFragment.newInstance("5"));
                    transaction.commit();

                    MyApp.getDrawerLayout().closeDrawers();
                }
                break;
            case R.id.bt_yingyong:
                if (!ClickGuard.isFastClick()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.layFrame, HomeFragment.newInstance("6"));
                    transaction.commit();
                    MyApp.getDrawerLayout().closeDrawers();
                }
                break;
            case R.id.bt_touyan:
                if (!ClickGuard.isFastClick()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.layFrame, HomeFragment.newInstance("7"));
                    transaction.commit();
                    MyApp.getDrawerLayout().closeDrawers();
                }
                break;
            case R.id.bt_jishu:
                if (!ClickGuard.isFastClick()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.layFrame, HomeFragment.newInstance("8"));
                    transaction.commit();
                    MyApp.getDrawerLayout().closeDrawers();
                }
                break;
            case R.id.bt_baike:
                if (!ClickGuard.isFastClick()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.layFrame, HomeFragment.newInstance("9"));
                    transaction.commit();
                    MyApp.getDrawerLayout().closeDrawers();
                }
                break;
            case R.id.bt_yaowen:
                if (!ClickGuard.isFastClick()) {
                    // The ZiXun launches differ only in title and channel; the channel string, a
                    // word here and digit strings below, is passed unchanged.
                    intent.setClass(this,ZiXunActivity.class);
                    intent.putExtra("title","要闻");
                    intent.putExtra("channel","yaowen");
                    startActivity(intent);
                    MyApp.getDrawerLayout().closeDrawers();
                }
                break;
            case R.id.bt_shizheng:
                if (!ClickGuard.isFastClick()) {
                    intent.setClass(this,ZiXunActivity.class);
                    intent.putExtra("title","时政");
                    intent.putExtra("channel","164");
                    startActivity(intent);
                    MyApp.getDrawerLayout().closeDrawers();
                }
                break;
            case R.id.bt_yuetoutiao:
                if (!ClickGuard.isFastClick()) {
                    intent.setClass(this,ZiXunActivity.class);
                    intent.putExtra("title","粤头条");
                    intent.putExtra("channel","191");
                    startActivity(intent);
                    MyApp.getDrawerLayout().closeDrawers();
                }
                break;
            case R.id.bt_pinglun:
                if (!ClickGuard.isFastClick()) {
                    intent.setClass(this,ZiXunActivity.class);
                    intent.putExtra("title","评论");
                    intent.putExtra("channel","167");
                    startActivity(intent);
                    MyApp.getDrawerLayout().closeDrawers();
                }
                break;
            case R.id.bt_shenyuedu:
                if (!ClickGuard.isFastClick()) {
                    intent.setClass(this,ZiXunActivity.class);
                    intent.putExtra("title","深阅读");
                    intent.putExtra("channel","168");
                    startActivity(intent);
                    MyApp.getDrawerLayout().closeDrawers();
                }
                break;
            case R.id.bt_caifu:
                if (!ClickGuard.isFastClick()) {
                    intent.setClass(this,ZiXunActivity.class);
                    intent.putExtra("title","财富");
                    intent.putExtra("channel","314");
                    startActivity(intent);
                    MyApp.getDrawerLayout().closeDrawers();
                }
                break;
            case R.id.bt_quanyule:
                if (!ClickGuard.isFastClick()) {
                    intent.setClass(this,ZiXunActivity.class);
                    intent.putExtra("title","全娱乐");
                    intent.putExtra("channel","179");
                    startActivity(intent);
                    MyApp.getDrawerLayout().closeDrawers();
                }
                break;
            case R.id.bt_kuaixun:
                if (!ClickGuard.isFastClick()) {
                    // No extras are put here, so the started activity also receives any title or
                    // channel extras that earlier drawer launches left on the shared Intent.
                    intent.setClass(this,KuaiXunActivity.class);
                    startActivity(intent);
                    MyApp.getDrawerLayout().closeDrawers();
                }
                break;
            case R.id.bt_zhuanti:
                if (!ClickGuard.isFastClick()) {
                    intent.setClass(this,ZhuanTiActivity.class);
                    startActivity(intent);
                    MyApp.getDrawerLayout().closeDrawers();
                }
                break;
            case R.id.bt_xueyuan:
                if (!ClickGuard.isFastClick()) {
                    intent.setClass(this,XueYuanActivity.class);
                    // The college page is passed by address under the "html" key, together with
                    // its own title.
                    intent.putExtra("html","http://m.news-portal.example/m/newpages/college.html");
                    intent.putExtra("title","大师学院");
                    startActivity(intent);
                    MyApp.getDrawerLayout().closeDrawers();
                }
                break;
        }
    }

    @Override
    public void onTabSelected(int position) {
        // Positions outside the fragments list are ignored.
        if (position < fragments.size()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The fragment now in the container, which is either the tab fragment shown last or a
            // HomeFragment from a drawer replace.
            Fragment currentFragment = fragmentManager.findFragmentById(R.id.layFrame);
            Fragment fragment = fragments.get(position);
            // Worked case: going from tab 0 to tab 2 the first time, fragment 2 is not added, so
            // tab 0 is hidden and fragment 2 added; going back to tab 0, fragment 0 is still
            // added, so fragment 2 is hidden and fragment 0 shown without being rebuilt.
            if (fragment.isAdded()) {
                transaction.hide(currentFragment).show(fragment);
            } else {
                transaction.hide(currentFragment).add(R.id.layFrame,fragment);
                // Adding a fragment that is still flagged hidden would leave it invisible, so it
                // is shown as well.
                if (fragment.isHidden()) {
                    transaction.show(fragment);
                }
            }
            // commitAllowingStateLoss lets the switch go through even after the activity state was
            // saved, at the cost that the change may not survive a restore.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Hides the fragment of the tab being left, in addition to the hide in onTabSelected, so only
     * the selected tab's fragment stays visible.
     */
    @Override
    public void onTabUnselected(int i) {
        if (fragments != null) {
            if (i < fragments.size()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                Fragment fragment = fragments.get(i);
                transaction.hide(fragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Reselecting the current tab does nothing.
     */
    @Override
    public void onTabReselected(int i) {

    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * show it.
     */
    private long lastBackTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                long currentBackTime = System.currentTimeMillis();
                // Example: a hint at 5,000 ms and a second press at 6,200 ms gives 1,200, within
                // 2,000, so System.exit(0) ends the process; a press at 7,500 ms gives 2,500, so
                // the hint shows again and the window restarts. Other keys and back events that
                // are not key-up fall through to the default handling.
                if (currentBackTime - lastBackTime > 2000) {
                    lastBackTime = currentBackTime;
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    return true;
                } else {
                    System.exit(0);
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
