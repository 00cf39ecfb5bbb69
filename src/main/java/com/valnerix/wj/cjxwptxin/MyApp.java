/*
 * Application subclass whose onCreate stores itself and the application Context in static fields
 * and initialises the Utils library. It then opens a writable database file, record.db, and keeps
 * its session in a static field. Every static getter returns null until onCreate has run, and
 * getDao and getAppInfo dereference those fields, so both need the app started first. The drawer
 * slot is filled from outside through setDrawerLayout.
 */
package com.valnerix.wj.cjxwptxin;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.widget.DrawerLayout;

import com.blankj.utilcode.util.Utils;
import com.valnerix.wj.cjxwptxin.Gson.DaoMaster;
import com.valnerix.wj.cjxwptxin.Gson.DaoSession;
import com.valnerix.wj.cjxwptxin.Gson.RecordDao;

/** 应用入口: 全局 Context、浏览记录数据库和侧滑菜单. */
public class MyApp extends Application {

    private static final String TYPE = "1";

    private static MyApp instance;
    private static Context context;
    private static DaoSession daoSession;
    private static DrawerLayout drawerLayout;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        Utils.init(this);
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version changes,
        // so stored records do not survive such an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "record.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static Context getContext() {
        return context;
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public RecordDao getDao() {
        return daoSession.getRecordDao();
    }

    public static void setDrawerLayout(DrawerLayout layout) {
        drawerLayout = layout;
    }

    public static DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    public static String getType() {
        return TYPE;
    }

    public static String getAppInfo() {
        String name = context.getString(R.string.app_name);
        try {
            // Example: app name X with versionName 1.0 gives "X 1.0", the exact text the
            // about-screen test expects.
            return name + " " + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return name;
        }
    }
}
