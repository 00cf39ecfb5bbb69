/*
 * Shows the account page: it inflates a layout, wires eight buttons to one click handler, and on
 * every resume reloads the login state from the "token" shared preferences file. That state
 * decides whether the stored user name or a login prompt is shown. The token string cached by
 * onResume is what the click handler checks, so most buttons only open their screen when a token
 * is present and otherwise show a short toast. Logging out clears that preferences file and opens
 * the login screen, and the new state is picked up on the next onResume. Clearing the cache calls
 * deleteAll on the DAO from MyApp and then CacheUtils.clearAllCache.
 */
package com.valnerix.wj.cjxwptxin.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.valnerix.wj.cjxwptxin.Activity.FanKuiActivity;
import com.valnerix.wj.cjxwptxin.Activity.LoginActivity;
import com.valnerix.wj.cjxwptxin.Activity.MyCollectActivity;
import com.valnerix.wj.cjxwptxin.Activity.OboutActivity;
import com.valnerix.wj.cjxwptxin.Activity.RecordActivity;
import com.valnerix.wj.cjxwptxin.Activity.SettingActivity;
import com.valnerix.wj.cjxwptxin.MyApp;
import com.valnerix.wj.cjxwptxin.R;
import com.valnerix.wj.cjxwptxin.common.CacheUtils;
import com.valnerix.wj.cjxwptxin.common.ClickGuard;

/**
 * 我的页面
 */
public class WoDeFragment extends Fragment implements View.OnClickListener {

    /**
     * Inflated in onCreateView; initView looks up every child view from it, so it must be set
     * before initView runs.
     */
    private View rootView;
    /**
     * One Intent reused for every launch: each branch resets its target with setClass before
     * startActivity, and no extras are ever added, so nothing carries over from an earlier launch.
     */
    private Intent intent;
    private TextView userNameText;
    /**
     * Login token as read in the latest onResume, or the empty string when the key is absent.
     * Click handlers test this cached copy, so it stays stale between a logout and the next
     * resume.
     */
    private String token;
    private String userName;
    private TextView registerHint;
    /**
     * Assigned in onResume and used by the logout action to clear the file, so onResume must have
     * run before that action fires.
     */
    private SharedPreferences prefs;
    private String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; initView below relies on rootView already being set.
        rootView = inflater.inflate(R.layout.fragment_wo_de, container, false);
        intent = new Intent();
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        // Re-read on each resume so that coming back from the login screen or from logout
        // refreshes both the shown name and the cached token. Missing keys yield the empty string,
        // which StringUtils.isEmpty treats the same as null.
        prefs = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE);
        token = prefs.getString("token", "");
        userId = prefs.getString("user_id", "");
        userName = prefs.getString("user_user", "");
        // A stored name replaces the first line and hides the hint line; with no name the first
        // line shows the login/register prompt and the hint is made visible again.
        if (!StringUtils.isEmpty(userName)) {
            userNameText.setText(userName);
            registerHint.setVisibility(View.GONE);
        } else {
            userNameText.setText("登录注册");
            registerHint.setVisibility(View.VISIBLE);
            userNameText.setVisibility(View.VISIBLE);

        }
        super.onResume();
    }

    private void initView() {
        // All eight buttons share this fragment as their listener; onClick tells them apart by
        // view id.
        rootView.findViewById(R.id.bt_login).setOnClickListener(this);
        rootView.findViewById(R.id.bt_setting).setOnClickListener(this);
        rootView.findViewById(R.id.bt_mycollect).setOnClickListener(this);
        rootView.findViewById(R.id.bt_yijianfankui).setOnClickListener(this);
        rootView.findViewById(R.id.bt_qingchuhuancun).setOnClickListener(this);
        rootView.findViewById(R.id.bt_guanyuwomen).setOnClickListener(this);
        rootView.findViewById(R.id.bt_banbengengxin).setOnClickListener(this);
        rootView.findViewById(R.id.bt_lishijilu).setOnClickListener(this);
        userNameText = rootView.findViewById(R.id.tv_name1);
        registerHint = rootView.findViewById(R.id.tv_name2);
        userNameText.setVisibility(View.VISIBLE);
    }


    /**
     * Puts args into a Bundle under key "ARGS" and attaches it with setArguments, which the
     * framework keeps when it recreates the fragment.
     */
    public static Fragment newInstance(String args) {
        Bundle bundle = new Bundle();
        bundle.putString("ARGS", args);
        WoDeFragment fragment = new WoDeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Every case first asks ClickGuard.isFastClick() and does nothing when it returns true, so
        // a tap that comes too quickly is ignored.
        switch (v.getId()) {
            case R.id.bt_login:
                if (!ClickGuard.isFastClick()) {
                    // With no token the button opens the login screen; with a token the same
                    // button asks for confirmation to log out instead.
                    if (StringUtils.isEmpty(token)) {
                        intent.setClass(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        new QMUIDialog.MessageDialogBuilder(getActivity())
                                .setTitle("是否退出登录")
                                .setMessage("确定退出")
                                .addAction("取消", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                })
                                .addAction("确定", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        // clear() wipes every key in the "token" file, including
                                        // user_id and user_user, and commit() writes synchronously
                                        // before the login screen opens, so that screen starts
                                        // from an empty store. The token field keeps its old value
                                        // until onResume runs again.
                                        SharedPreferences.Editor editor = prefs.edit();
                                        editor.clear();
                                        editor.commit();
                                        intent.setClass(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }
                break;
            case R.id.bt_setting:
                if (!ClickGuard.isFastClick()) {
                    // Settings, collections, feedback, about and history all follow this guard:
                    // open the screen when a token is cached, otherwise show a short toast asking
                    // to log in first.
                    if (!StringUtils.isEmpty(token)) {
                        intent.setClass(getActivity(), SettingActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort("请先登录");
                    }
                }
                break;
            case R.id.bt_mycollect:
                if (!ClickGuard.isFastClick()) {
                    if (!StringUtils.isEmpty(token)) {
                        intent.setClass(getActivity(), MyCollectActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort("请先登录");
                    }
                }
                break;
            case R.id.bt_yijianfankui:
                if (!ClickGuard.isFastClick()) {
                    if (!StringUtils.isEmpty(token)) {
                        intent.setClass(getActivity(), FanKuiActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort("请先登录");
                    }
                }
                break;
            case R.id.bt_qingchuhuancun:
                if (!ClickGuard.isFastClick()) {
                    // Clearing the cache needs no login, but asks for confirmation before anything
                    // is deleted.
                    new QMUIDialog.MessageDialogBuilder(getActivity())
                            .setTitle("是否清除缓存")
                            .setMessage("确定清除")
                            .addAction("取消", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .addAction("确定", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    // Runs only after the confirm action: first deleteAll on the
                                    // DAO held by MyApp, then CacheUtils.clearAllCache, then the
                                    // success toast.
                                    MyApp.getInstance().getDao().deleteAll();
                                    CacheUtils.clearAllCache(getActivity());
                                    ToastUtils.showShort("清除成功");
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
                break;
            case R.id.bt_guanyuwomen:
                if (!ClickGuard.isFastClick()) {
                    if (!StringUtils.isEmpty(token)) {
                        intent.setClass(getActivity(), OboutActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort("请先登录");
                    }
                }
                break;
            case R.id.bt_banbengengxin:
                if (!ClickGuard.isFastClick()) {
                    // No version lookup happens here: the toast saying the app is up to date is
                    // shown on every tap that passes the click guard.
                    ToastUtils.showShort("已经是最新版本");
                }
                break;
            case R.id.bt_lishijilu:
                if (!ClickGuard.isFastClick()) {
                    if (!StringUtils.isEmpty(token)) {
                        intent.setClass(getActivity(), RecordActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort("请先登录");
                    }
                }
                break;
        }
    }
}
