/*
 * Drives the launched main screen and the 要闻 news screen it opens. It checks the bottom bar and
 * channel tab labels, the navigation drawer, the drawer's news button that selects tab 1, and
 * paging of the news lists, which grow from five rows to seven at the end and return to five on a
 * pull to refresh. The back key is checked for its two-press exit, with System.exit turned into a
 * SecurityException so the test can observe it. yaowen is the shared path into the news screen,
 * and titles and texts read the text that a list or a view tree shows.
 */
package com.valnerix.wj.cjxwptxin;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valnerix.wj.cjxwptxin.Activity.DetailActivity;
import com.valnerix.wj.cjxwptxin.Activity.MainActivity;
import com.valnerix.wj.cjxwptxin.Activity.ZiXunActivity;
import com.valnerix.wj.cjxwptxin.Adapter.MyPagerAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class MainTest extends AppTestBase {

    @Test
    public void startShowsBottomBarAndHomeAndOpensDrawer() throws Exception {
        Activity main = Host.launch();
        assertEquals(MainActivity.class, main.getClass());
        // texts walks the tree depth first, so these lists are the labels in the order the bars
        // hold them.
        assertEquals(Arrays.asList("首页", "视频", "行情", "我的"), texts(main.findViewById(R.id.bottomNavigationBar)));
        assertEquals(Arrays.asList("头条", "新闻", "政策", "相对论", "人物", "行情", "应用", "投研", "技术", "百科"),
                texts(main.findViewById(R.id.stl)));
        tap(main, R.id.bt_nav);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Robolectric draws no frames: run the drawer's slide by hand.
        for (int i = 0; i < 50 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            pass(20);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void drawerOpensHomeTabAndNewsChannel() throws Exception {
        Activity main = Host.launch();
        tap(main.findViewById(R.id.bt_xinwen));
        // the replaced Home took its drawer listener with it
        Field listeners = DrawerLayout.class.getDeclaredField("mListeners");
        // getDeclaredField throws NoSuchFieldException if the support DrawerLayout has no field of
        // this name, so this check is tied to that library's private field.
        listeners.setAccessible(true);
        assertEquals(1, ((List<?>) listeners.get(main.findViewById(R.id.drawer_layout))).size());
        ViewPager pager = main.findViewById(R.id.vp);
        assertEquals(1, ((TabLayout) main.findViewById(R.id.stl)).getSelectedTabPosition());
        assertEquals(1, pager.getCurrentItem());
        // The list is taken from the fragment the pager's adapter holds at position 1, which is
        // the page the drawer button selected.
        RecyclerView news = ((MyPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.rec_liebiao);
        waitUntil(() -> rows(news) == 5);
        assertEquals("矿机出货量三季度明显回落", text(news.getChildAt(0), R.id.tv_sy_title));

        Activity zx = yaowen(main);
        assertEquals("要闻", text(zx, R.id.tv_title));
        RecyclerView list = zx.findViewById(R.id.rec_liebiao);
        // Reaching the end of the list triggers the next page, which takes the rows from five to
        // seven.
        scrollToEnd(list);
        waitUntil(() -> rows(list) == 7);
        String shown = text(list.getChildAt(0), R.id.tv_sy_title);
        tap(list.getChildAt(0));
        Activity detail = follow(zx);
        assertEquals(DetailActivity.class, detail.getClass());
        // The title shown in the first row must be the one handed to the detail screen as its
        // "title" extra.
        assertEquals(shown, detail.getIntent().getStringExtra("title"));
    }

    @Test
    public void loadMoreAfterRefreshStartsAgainAtPageTwo() throws Exception {
        Activity zx = yaowen(Host.launch());
        RecyclerView list = zx.findViewById(R.id.rec_liebiao);
        scrollToEnd(list);
        waitUntil(() -> rows(list) == 7);
        // Titles are read from the adapter after the second page, so they include rows that are
        // off screen.
        List<String> before = titles(list);
        pull((SmartRefreshLayout) zx.findViewById(R.id.refreshLayout));
        waitUntil(() -> rows(list) == 5);
        scrollToEnd(list);
        waitUntil(() -> rows(list) == 7);
        // Equal lists mean the load after the refresh fetched the same second page again, not the
        // page after it.
        assertEquals(before, titles(list));
    }

    @Test
    public void newsChannelRefusedAtFirstCanBePulledAgain() throws Exception {
        // A channel named none is expected to be refused at the first load, and the progress bar
        // must still be hidden afterwards.
        Activity zx = open(ZiXunActivity.class, new Intent().putExtra("title", "要闻").putExtra("channel", "none"));
        View bar = zx.findViewById(R.id.ProgressBar);
        waitUntil(() -> bar.getVisibility() == View.GONE);
        pull((SmartRefreshLayout) zx.findViewById(R.id.refreshLayout));
        // The bar shows again at once on the pull, without running the looper.
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void backOnceToastsTwiceWithinTwoSecondsExits() throws Exception {
        Activity main = Host.launch();
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyUp(KeyEvent.KEYCODE_BACK, up));
        assertEquals("再按一次退出程序", toast());
        // Waiting past two seconds makes the second press a new first press, so it toasts again
        // instead of exiting.
        Thread.sleep(2100);
        assertTrue(main.onKeyUp(KeyEvent.KEYCODE_BACK, up));
        assertEquals(2, ShadowToast.shownToastCount());
        SecurityManager old = System.getSecurityManager();
        // checkPermission does nothing, so every other permission check passes, including the one
        // for putting the old manager back in the finally block.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing here stops System.exit from ending the test JVM and carries the exit
                // status out in the message.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // This third press comes within two seconds of the second one, so it should call
            // System.exit(0).
            main.onKeyUp(KeyEvent.KEYCODE_BACK, up);
            fail("did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
    }

    /**
     * Opens the news screen from the main screen's button and returns once its first page of five
     * rows is shown.
     */
    private Activity yaowen(Activity main) throws Exception {
        tap(main.findViewById(R.id.bt_yaowen));
        Activity zx = follow(main);
        assertEquals(ZiXunActivity.class, zx.getClass());
        waitUntil(() -> rows((RecyclerView) zx.findViewById(R.id.rec_liebiao)) == 5);
        return zx;
    }

    /** The titles of all the rows, each bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static List<String> titles(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is bound into a fresh holder of view type 0, so rows that are not laid
            // out are read too; this assumes that the list uses one row type.
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(row, i);
            titles.add(text(row.itemView, R.id.tv_sy_title));
        }
        return titles;
    }

    /** The non-empty texts under a view, in order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // An empty TextView adds nothing, and a view's own text comes before the texts of its
        // children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
