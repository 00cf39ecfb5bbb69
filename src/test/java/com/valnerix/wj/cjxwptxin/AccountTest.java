/*
 * Exercises the account features reached from tab 3 of a launched main activity: login,
 * registration, password reset, logout, settings, collections, feedback, cache clearing, about,
 * the version check, history and the gating of logged-out users. Accounts are created on the
 * server with newUser, and tests that need a logged-in state call signIn first. A login counts as
 * done once the shared "token" preference is non-empty. Activities started by a tap are opened
 * with follow, and confirmation dialogs are answered through the latest shadow alert dialog.
 */
package com.valnerix.wj.cjxwptxin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valnerix.wj.cjxwptxin.Activity.DetailActivity;
import com.valnerix.wj.cjxwptxin.Activity.LoginActivity;
import com.valnerix.wj.cjxwptxin.Activity.MainActivity;
import com.valnerix.wj.cjxwptxin.Gson.Record;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Random;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {

    /**
     * One generator shared by all tests, so each call of unusedPhone draws a fresh number.
     */
    private static final Random RANDOM = new Random();

    private static Activity mine(Activity main) {
        // Switches the bottom bar to tab 3, where all the account buttons used below live.
        select(main, 3);
        return main;
    }

    private static Activity mine() throws Exception {
        // Host.launch supplies the main activity, so every call starts from a newly launched
        // screen.
        return mine(Host.launch());
    }

    /** 我的 → 登录注册 → LoginActivity. */
    private static Activity loginScreen() throws Exception {
        Activity main = mine();
        // While logged out, the header button leads to the login screen; follow then opens the
        // activity that the tap started.
        tap(main, R.id.bt_login);
        return follow(main);
    }

    /**
     * Overwrites both fields on each call, so passing an empty string clears whatever an earlier
     * step typed.
     */
    private static void type(Activity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.edt_password)).setText(password);
    }

    private static void logIn(Activity login, String phone, String password) throws Exception {
        type(login, phone, password);
        tap(login, R.id.bt_login);
        // Blocks until the server reply has stored a token; with a wrong password this wait never
        // succeeds, so callers use logIn only for valid credentials.
        waitUntil(() -> !prefs().getString("token", "").isEmpty());
    }

    private static void waitToast(String text) throws Exception {
        // Polls because toasts raised by a server reply arrive asynchronously, unlike local field
        // checks, whose toast can be read with toast() right after the tap.
        waitUntil(() -> text.equals(toast()));
    }

    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling the main looper lets work posted by the click, such as clearing preferences or
        // starting an activity, run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String started(Activity from) {
        // Throws a NullPointerException when nothing was started, since getNextStartedActivity
        // then returns null.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static String unusedPhone() {
        // Example: nextInt giving 42 yields 15900000042, an 11-digit number. Its 159 prefix keeps
        // it apart from newUser's numbers, which start with 1380000.
        return String.format("159%08d", RANDOM.nextInt(100000000));
    }

    @Test
    public void headerShowsUserNameOnlyWhenLoggedIn() throws Exception {
        assertEquals("登录注册", text(mine(), R.id.tv_name1));
        String phone = signIn();
        Activity main = mine();
        // The user name is 用户 plus the phone from index 7, which is its last four digits:
        // 13800000012 gives 用户0012.
        assertEquals("用户" + phone.substring(7), text(main, R.id.tv_name1));
        // Once logged in, the second header line is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tv_name2).getVisibility());
    }

    @Test
    public void loginSavesAccountAndOpensMain() throws Exception {
        String phone = newUser();
        Activity login = loginScreen();
        logIn(login, phone, "pw123");
        SharedPreferences p = prefs();
        assertEquals(phone, p.getString("phone", null));
        // A manual login keeps the phone preference but stores no password.
        assertNull(p.getString("password", null));
        assertEquals(phone, p.getString("user_phone", null));
        assertEquals("用户" + phone.substring(7), p.getString("user_user", null));
        assertFalse(p.getString("user_id", "").isEmpty());
        // On success, login starts the main activity and then finishes itself.
        assertEquals(MainActivity.class.getName(), started(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void savedCredentialsLogInOnOpen() throws Exception {
        String phone = newUser();
        // Pre-seeding a phone and password is what makes LoginActivity log in on its own when it
        // opens; signIn relies on the same path.
        prefs().edit().putString("phone", phone).putString("password", "pw123").commit();
        Activity login = open(LoginActivity.class, new Intent());
        // No button is tapped here; the wait ends only when the automatic login finishes the
        // screen.
        waitUntil(login::isFinishing);
        assertEquals(phone, prefs().getString("user_phone", null));
        assertFalse(prefs().getString("token", "").isEmpty());
        assertEquals(MainActivity.class.getName(), started(login));
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPasswordAndCloses() throws Exception {
        Activity login = loginScreen();
        tap(login, R.id.bt_login);
        // With both fields empty, the phone check comes first and needs no server call, so its
        // toast is read at once.
        assertEquals("请输入手机号", toast());
        String phone = newUser();
        type(login, phone, "");
        tap(login, R.id.bt_login);
        // With a phone set but the password empty, the password check fires next.
        assertEquals("请输入密码", toast());
        type(login, phone, "wrong");
        tap(login, R.id.bt_login);
        // A wrong password only fails at the server, so its toast is waited for rather than read
        // directly.
        waitToast("密码错误");
        // The failed attempt stored nothing: every preference is still absent.
        assertTrue(prefs().getAll().isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
        tap(login, R.id.bt_finish);
        // The close button finishes the login screen without starting anything.
        assertTrue(login.isFinishing());
    }

    @Test
    public void registeredAccountCanLogIn() throws Exception {
        Activity login = loginScreen();
        tap(login, R.id.bt_registered);
        Activity register = follow(login);
        // A random 159 number is used so that registration is not refused as already taken.
        String phone = unusedPhone();
        type(register, phone, "pw456");
        tap(register, R.id.bt_submit);
        waitToast("注册成功");
        assertTrue(register.isFinishing());
        // Registration finished only itself, so the login screen beneath it is still usable for
        // the new account.
        logIn(login, phone, "pw456");
        assertEquals(phone, prefs().getString("user_phone", null));
    }

    @Test
    public void registerRefusesEmptyFieldsAndTakenPhone() throws Exception {
        Activity login = loginScreen();
        tap(login, R.id.bt_registered);
        Activity register = follow(login);
        tap(register, R.id.bt_submit);
        assertEquals("请输入手机号", toast());
        type(register, newUser(), "");
        tap(register, R.id.bt_submit);
        assertEquals("请输入密码", toast());
        // newUser registers this number on the server first, so the submit reaches the
        // already-registered refusal rather than a field check.
        type(register, newUser(), "pw456");
        tap(register, R.id.bt_submit);
        waitToast("该手机号已注册");
        // A refused registration keeps the screen open so the user can correct the input.
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgotPasswordRefusesUnknownPhoneThenSetsNewPassword() throws Exception {
        Activity login = loginScreen();
        tap(login, R.id.bt_wangjimima);
        Activity forgot = follow(login);
        type(forgot, unusedPhone(), "new789");
        tap(forgot, R.id.bt_submit);
        // A number that was never registered is refused and the screen stays open.
        waitToast("该手机号未注册");
        assertFalse(forgot.isFinishing());
        String phone = newUser();
        type(forgot, phone, "new789");
        tap(forgot, R.id.bt_submit);
        waitToast("修改成功");
        // A registered number gets the new password and the screen closes; the login below proves
        // the password changed.
        assertTrue(forgot.isFinishing());
        logIn(login, phone, "new789");
        assertEquals(phone, prefs().getString("user_phone", null));
    }

    @Test
    public void logoutAsksThenClearsAccountAndOpensLogin() throws Exception {
        signIn();
        Activity main = mine();
        tap(main, R.id.bt_login);
        // The negative button cancels: the token remains and no screen opens.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(prefs().getString("token", "").isEmpty());
        assertNull(shadowOf(main).getNextStartedActivity());
        tap(main, R.id.bt_login);
        press(AlertDialog.BUTTON_POSITIVE);
        // The positive button clears every preference and then opens the login screen.
        assertTrue(prefs().getAll().isEmpty());
        assertEquals(LoginActivity.class.getName(), started(main));
    }

    @Test
    public void settingsShowsUserNameAndPhone() throws Exception {
        String phone = signIn();
        Activity main = mine();
        tap(main, R.id.bt_setting);
        Activity settings = follow(main);
        // Settings derives the same user name as the header, from the last four digits of the
        // phone.
        assertEquals("用户" + phone.substring(7), text(settings, R.id.tv_user));
        assertEquals(phone, text(settings, R.id.tv_phone));
    }

    @Test
    public void collectionsListPagesAndOpenDetailWithoutCollect() throws Exception {
        signIn();
        for (int i = 0; i < 6; i++) {
            // Six collections are made directly on the server, titled 收藏0 to 收藏5. Titles and urls
            // are URL-encoded because they are non-ASCII or contain reserved characters.
            call("service=App.User_User.Collect&id=1&token=" + prefs().getString("token", "")
                    + "&title=" + encode("收藏" + i) + "&url=" + encode("http://localhost:8080/c" + i));
        }
        Activity main = mine();
        tap(main, R.id.bt_mycollect);
        Activity collects = follow(main);
        RecyclerView list = collects.findViewById(R.id.rec_liebiao);
        // The first page holds five rows, and the last collection made, 收藏5, is at the top.
        waitUntil(() -> rows(list) == 5);
        assertEquals("收藏5", text(list.getChildAt(0), R.id.tv_yw_title));
        scrollToEnd(list);
        // Scrolling to the end requests the next page, which brings in the sixth row.
        waitUntil(() -> rows(list) == 6);
        // The list is scrolled again so that position 5 is laid out;
        // findViewHolderForAdapterPosition returns null for a position without a laid-out view.
        scrollToEnd(list);
        View oldest = list.findViewHolderForAdapterPosition(5).itemView;
        assertEquals("收藏0", text(oldest, R.id.tv_yw_title));
        tap(oldest);
        Activity opened = follow(collects);
        assertTrue(opened instanceof DetailActivity);
        assertEquals("收藏0", text(opened, R.id.tv_title));
        // A detail opened from collections hides its collect button.
        assertEquals(View.GONE, opened.findViewById(R.id.bt_collect).getVisibility());
    }

    @Test
    public void feedbackNeedsTextThenSubmits() throws Exception {
        signIn();
        Activity main = mine();
        tap(main, R.id.bt_yijianfankui);
        Activity feedback = follow(main);
        tap(feedback, R.id.bt_submit);
        // Empty feedback is refused locally, before any request is made.
        assertEquals("请输入反馈内容", toast());
        ((EditText) feedback.findViewById(R.id.edt_content)).setText("希望增加夜间模式");
        tap(feedback, R.id.bt_submit);
        waitToast("提交成功");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void clearCacheDeletesHistoryAndCacheFiles() throws Exception {
        Activity main = mine();
        // A history record is inserted straight through the DAO so the clear has something to
        // delete.
        MyApp.getInstance().getDao().insert(new Record(2, "旧文章", "2024-01-01 10:00", "http://localhost:8080/a"));
        File cached = new File(main.getCacheDir(), "img/a.png");
        // Both calls must succeed. The && short-circuit runs createNewFile only after mkdirs
        // returns true, so the img folder must not exist beforehand.
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        tap(main, R.id.bt_qingchuhuancun);
        press(AlertDialog.BUTTON_POSITIVE);
        // After confirming, no records remain, and the img folder itself is gone because
        // deleteContents empties a subfolder before deleting it.
        assertEquals(0, MyApp.getInstance().getDao().count());
        assertFalse(cached.getParentFile().exists());
        assertEquals("清除成功", toast());
    }

    @Test
    public void aboutShowsAppNameAndVersion() throws Exception {
        signIn();
        Activity main = mine();
        tap(main, R.id.bt_guanyuwomen);
        // Expects the app name, a space and versionName 1.0, the format that MyApp.getAppInfo
        // builds.
        assertEquals(main.getString(R.string.app_name) + " 1.0", text(follow(main), R.id.tv_app_info));
    }

    @Test
    public void versionCheckSaysLatest() throws Exception {
        Activity main = mine();
        tap(main, R.id.bt_banbengengxin);
        // The version check answers with a toast at once, without any login.
        assertEquals("已经是最新版本", toast());
    }

    @Test
    public void historyListsRecordsAndOpensDetail() throws Exception {
        signIn();
        // Two records are inserted in order, straight through the DAO.
        MyApp.getInstance().getDao().insert(new Record(2, "历史一", "2024-01-01 10:00", "http://localhost:8080/h1"));
        MyApp.getInstance().getDao().insert(new Record(2, "历史二", "2024-01-02 10:00", "http://localhost:8080/h2"));
        Activity main = mine();
        tap(main, R.id.bt_lishijilu);
        Activity history = follow(main);
        RecyclerView list = history.findViewById(R.id.rec_liebiao);
        // The count is read without waiting, so the history list must already be filled when the
        // activity finishes setup.
        assertEquals(2, rows(list));
        // Rows follow insertion order: the record inserted first is at position 0.
        assertEquals("历史一", text(list.getChildAt(0), R.id.tv_yw_title));
        tapRow(list, 1);
        Activity detail = follow(history);
        assertTrue(detail instanceof DetailActivity);
        // Tapping the second row opens a detail showing that record's title.
        assertEquals("历史二", text(detail, R.id.tv_title));
    }

    @Test
    public void loggedOutScreensAskToLogInFirst() throws Exception {
        Activity main = mine();
        // Five buttons that must refuse to open their screens while logged out.
        int[] buttons = {R.id.bt_setting, R.id.bt_mycollect, R.id.bt_yijianfankui, R.id.bt_guanyuwomen, R.id.bt_lishijilu};
        for (int id : buttons) {
            // The toast is reset so that each assertion sees this tap's toast, not one left over
            // from the previous button.
            ShadowToast.reset();
            tap(main, id);
            // The resource entry name serves as the assertion message, naming the button that
            // failed.
            assertEquals(main.getResources().getResourceEntryName(id), "请先登录", toast());
        }
        // None of the five taps started an activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
