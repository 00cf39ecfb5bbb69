// Stand-in for utilcode's Utils: keeps the Application the other utilities use.
package com.blankj.utilcode.util;

import android.app.Application;

public class Utils {

    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
