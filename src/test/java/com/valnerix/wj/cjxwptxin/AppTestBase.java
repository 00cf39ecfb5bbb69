package com.valnerix.wj.cjxwptxin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import com.valnerix.wj.cjxwptxin.common.ApiConfig;
import com.valnerix.wj.cjxwptxin.common.ClickGuard;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import host.Host;

import static org.robolectric.Shadows.shadowOf;

/** Boots the host and the stand-in server for each test, and drives the app as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Shared by every newUser call; the first call gives phone 13800000001.
     */
    private static int users;

    @Before
    public void bootHost() throws Exception {
        Host.boot();
    }

    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        Host.waitUntil(condition);
    }

    /** Lets time pass on the main looper, e.g. past ClickGuard's interval. */
    protected static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A user's tap, a while after the last one. ClickGuard reads the real clock, which Robolectric
     * leaves running, so its last tap is set back instead of waiting a second.
     */
    protected static void tap(View view) throws Exception {
        Field last = ClickGuard.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The field is static, hence the null target. Setting it to 0 makes the next tap look a
        // whole epoch after the last, so it is never fast.
        last.setLong(null, 0);
        // This lets delayed main-looper work from the previous step run first.
        pass(100);
        view.performClick();
        // This runs what the click posted to the main looper before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity activity, int id) throws Exception {
        tap(activity.findViewById(id));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Taps tab {@code tab} of MainActivity's bottom bar. */
    protected static void select(Activity main, int tab) {
        ((BottomNavigationBar) main.findViewById(R.id.bottomNavigationBar)).selectTab(tab);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the activity started last (Robolectric keeps one list for the whole app), as Android would. */
    protected static Activity follow(Activity from) throws Exception {
        Intent next = null;
        // Every queued start is drained and only the last is kept; earlier ones are dropped.
        for (Intent started; (started = shadowOf(from).getNextStartedActivity()) != null; ) {
            next = started;
        }
        if (next == null) {
            throw new AssertionError("no activity started");
        }
        // The intent goes along so its extras reach the new activity.
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static int rows(RecyclerView list) {
        // A list with no adapter yet counts 0, so waits can poll before any data arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Waits until the list shows rows, then taps row {@code position}. */
    protected static void tapRow(RecyclerView list, int position) throws Exception {
        // Child count means rows actually laid out, which a tap needs; the item count can run
        // ahead of it.
        waitUntil(() -> list.getChildCount() > position);
        tap(list.getChildAt(position));
    }

    /** The end of a pull-down gesture: the refresh layout's own listener fires. */
    protected static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** A user's drag of the list to its end. */
    protected static void scrollToEnd(RecyclerView list) {
        // 100000 px is past the end of any list here, so one call reaches the bottom.
        list.scrollBy(0, 100000);
    }

    /** A user's drag up on the list, as touch events. */
    protected static void dragUp(View list) {
        long t = SystemClock.uptimeMillis();
        // The drag starts at the centre. Ten moves of 20 px and the release take the finger 200 px
        // up over 110 ms.
        float x = list.getWidth() / 2f, y = list.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - 20 * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y - 200, 0));
    }

    protected static SharedPreferences prefs() {
        // The app's prefs file is named "token", the same as the key that marks a login.
        return RuntimeEnvironment.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE);
    }

    /** Calls the server directly, for setting up what another screen made (an account). */
    protected static String call(String query) throws Exception {
        try (InputStream in = new URL(ApiConfig.BASE_URL + "?" + query).openStream()) {
            // "\\A" matches only at the start of input, so next() returns the whole body.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Registers a new account on the server and returns its phone; the password is "pw123". */
    protected static String newUser() throws Exception {
        // "1380000" plus four digits is 11 digits; past 9999 users the phone would grow to 12.
        String phone = String.format("1380000%04d", ++users);
        call("service=App.User_User.Register&type=1&phone=" + phone + "&pwd=pw123");
        return phone;
    }

    /** Logs a new account in through LoginActivity's saved credentials, as the app does on open. */
    protected static String signIn() throws Exception {
        String phone = newUser();
        prefs().edit().putString("phone", phone).putString("password", "pw123").commit();
        // LoginActivity finds the saved phone and password and logs in by itself.
        open(com.valnerix.wj.cjxwptxin.Activity.LoginActivity.class, new Intent());
        waitUntil(() -> !prefs().getString("token", "").isEmpty());
        // This empties the app-wide started list so that a later follow() does not pick up this
        // MainActivity.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the MainActivity that the login opened is not what a test follows
        }
        return phone;
    }

    protected static String encode(String text) throws Exception {
        // Titles are Chinese, so they are sent as UTF-8 percent-escapes.
        return URLEncoder.encode(text, "UTF-8");
    }
}
