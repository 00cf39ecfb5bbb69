/*
 * Checks the content screens reached from the launched main activity. These are article detail and
 * collecting, the drawer's flash, topic and web pages, search, paging and playback in the video
 * tab, and colouring in the quotes tab. Lists fill asynchronously, so each test waits on row or
 * child counts before reading views. follow opens whatever the last tap started, and fragment
 * looks up a tab's fragment by class in a FragmentManager.
 */
package com.valnerix.wj.cjxwptxin;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valnerix.wj.cjxwptxin.Activity.DetailActivity;
import com.valnerix.wj.cjxwptxin.Activity.VedioActivity;
import com.valnerix.wj.cjxwptxin.Activity.ZhuanTiOneActivity;
import com.valnerix.wj.cjxwptxin.Adapter.HangQingAdapter;
import com.valnerix.wj.cjxwptxin.Fragment.HangQingFragment;
import com.valnerix.wj.cjxwptxin.Fragment.MarketFragment;
import com.valnerix.wj.cjxwptxin.Fragment.VedioFragment;
import com.valnerix.wj.cjxwptxin.common.ClickGuard;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Calendar;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContentTest extends AppTestBase {

    @Test
    public void detailShowsArticleAndCollectsOnceLoggedIn() throws Exception {
        Activity main = Host.launch();
        // Row 0 of the main list is the article whose title and page address are checked below.
        tapRow((RecyclerView) main.findViewById(R.id.rec_liebiao), 0);
        Activity detail = follow(main);
        assertEquals("链上交易量本周环比上涨", text(detail, R.id.tv_title));
        // The detail's WebView is loaded with the article's url.
        assertEquals("http://localhost:8080/article/107", shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
        tap(detail, R.id.bt_collect);
        // Collecting before login is refused locally with the login prompt.
        assertEquals("请先登录", toast());
        // signIn logs in through its own LoginActivity, and the same detail screen then collects
        // without being reopened.
        signIn();
        tap(detail, R.id.bt_collect);
        waitUntil(() -> "收藏成功".equals(toast()));
        // Confirms on the server that the article was stored under the new token.
        assertTrue(call("service=App.User_User.CollectList&token=" + prefs().getString("token", "")).contains("链上交易量本周环比上涨"));
    }

    @Test
    public void kuaiXunShowsDateWeekdayAndFlashes() throws Exception {
        Activity kx = fromDrawer(R.id.bt_kuaixun);
        RecyclerView list = kx.findViewById(R.id.rec_kuaixun);
        waitUntil(() -> list.getChildCount() > 0);
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        // The expected date comes from ClickGuard.getDateText, so the test and the screen share
        // the yyyy年MM月dd日 format.
        assertEquals(ClickGuard.getDateText(), text(kx, R.id.tv_kuaixun_data));
        // The weekday character is taken from 日一二三四五六 at DAY_OF_WEEK minus one: Sunday is 1 and
        // gives 日, Monday is 2 and gives 一.
        assertEquals("星期" + "日一二三四五六".charAt(now.get(Calendar.DAY_OF_WEEK) - 1), text(kx, R.id.tv_kuaixun_week));
        assertEquals(5, rows(list));
        View row = list.getChildAt(0);
        assertEquals("市场情绪", text(row, R.id.tv_kuaixun_title));
        assertEquals("恐慌与贪婪指数升至五十五", text(row, R.id.tv_kuaixun_content));
        // The two counts are shown as plain text.
        assertEquals("64", text(row, R.id.tv_kuaixun_lihao));
        assertEquals("58", text(row, R.id.tv_kuaixun_likong));
        // a flash that is only a headline
        assertEquals("项目动态", text(list.getChildAt(1), R.id.tv_kuaixun_title));
        // The content view shows an empty string rather than stale text.
        assertEquals("", text(list.getChildAt(1), R.id.tv_kuaixun_content));
    }

    @Test
    public void zhuanTiListsTopicsAndOpensTopicArticles() throws Exception {
        Activity zt = fromDrawer(R.id.bt_zhuanti);
        RecyclerView list = zt.findViewById(R.id.rec_liebiao);
        // The first page has five topics.
        waitUntil(() -> rows(list) == 5);
        scrollToEnd(list);
        // Scrolling to the end loads a second page of two more, giving seven.
        waitUntil(() -> rows(list) == 7);
        pull((SmartRefreshLayout) zt.findViewById(R.id.refreshLayout));
        // A pull-to-refresh drops the second page and reloads only the first five.
        waitUntil(() -> rows(list) == 5);
        tapRow(list, 0);
        Activity one = follow(zt);
        assertEquals(ZhuanTiOneActivity.class, one.getClass());
        RecyclerView articles = one.findViewById(R.id.rec_liebiao);
        waitUntil(() -> rows(articles) == 3);
        // The heading comes from the topic detail, and the three articles come from its list
        // section.
        assertEquals("专题：年度盘点", text(one, R.id.tv_title));
        tapRow(articles, 0);
        // peek rather than get leaves the intent queued, so follow can still open it further down.
        Intent next = shadowOf(one).peekNextStartedActivity();
        assertEquals("来年行业趋势展望", next.getStringExtra("title"));
        // The intent carries a collect extra of 0, and the detail it opens hides its collect
        // button.
        assertEquals(0, next.getIntExtra("collect", -1));
        assertEquals(View.GONE, follow(one).findViewById(R.id.bt_collect).getVisibility());
    }

    @Test
    public void xueYuanShowsPageUnderTitle() throws Exception {
        Activity xy = fromDrawer(R.id.bt_xueyuan);
        String html = xy.getIntent().getStringExtra("html");
        assertNotNull(html);
        assertEquals("大师学院", text(xy, R.id.tv_title));
        // The WebView loads the html extra from the intent, so the test compares against that
        // value rather than a fixed address.
        assertEquals(html, shadowOf((WebView) xy.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void souSuoListsNewestSearchesAndOpensDetail() throws Exception {
        Activity main = Host.launch();
        tap(main, R.id.bt_sousuo);
        Activity ss = follow(main);
        RecyclerView list = ss.findViewById(R.id.rec_liebiao);
        // Before any search the list already shows ten entries.
        waitUntil(() -> rows(list) == 10);
        tap(ss.findViewById(R.id.bt_sousuo));
        // Searching with an empty box is refused locally.
        assertEquals("请输入关键词", toast());
        ((EditText) ss.findViewById(R.id.edt_sousuo)).setText("相对论");
        tap(ss.findViewById(R.id.bt_sousuo));
        // Waits for both the adapter count and the laid-out children to reach three, so that
        // getChildAt below reads rows that are already bound.
        waitUntil(() -> rows(list) == 3 && list.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            // Every result title begins with the keyword followed by a full-width colon.
            assertTrue(text(list.getChildAt(i), R.id.tv_rd_title).startsWith("相对论："));
        }
        tapRow(list, 0);
        Activity detail = follow(ss);
        assertEquals(DetailActivity.class, detail.getClass());
        assertEquals("相对论：二层网络如何降低手续费", text(detail, R.id.tv_title));
    }

    @Test
    public void videoTabPagesToTheEndRefreshesAndPlaysVideo() throws Exception {
        AppCompatActivity main = (AppCompatActivity) Host.launch();
        // Tab 1 of the bottom bar holds the video fragment.
        select(main, 1);
        View page = fragment(main.getSupportFragmentManager(), VedioFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.rec_liebiao);
        waitUntil(() -> rows(list) == 5);
        scrollToEnd(list);
        // Scrolling to the end brings a second page, growing five rows to seven.
        waitUntil(() -> rows(list) == 7);
        // Past the last page: an empty page leaves the list as it is.
        View bar = page.findViewById(R.id.progressBar);
        // Scrolling back to the top and then to the end again triggers another load; the bar is
        // visible while that request runs and hidden afterwards.
        list.scrollBy(0, -100000);
        scrollToEnd(list);
        assertEquals(View.VISIBLE, bar.getVisibility());
        waitUntil(() -> bar.getVisibility() == View.GONE);
        // The count stays at seven after the empty load.
        assertEquals(7, rows(list));
        // and marks the end: no more pages are asked for
        list.scrollBy(0, -100000);
        scrollToEnd(list);
        // The bar stays hidden this time because the load is never started.
        assertEquals(View.GONE, bar.getVisibility());
        list.scrollBy(0, -100000);
        pull((SmartRefreshLayout) page.findViewById(R.id.refreshLayout));
        // A refresh resets paging and shows the first five rows again.
        waitUntil(() -> rows(list) == 5);
        tapRow(list, 0);
        Activity video = follow(main);
        assertEquals(VedioActivity.class, video.getClass());
        assertEquals("海边日出延时摄影", text(video, R.id.tv_title));
        ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.videoView));
        // The player was given the video url of row 0.
        assertEquals("http://localhost:8080/video/4007.mp4", player.getVideoURIString());
        // START shows that playback was begun, not just that a uri was set.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        ImageView cover = video.findViewById(R.id.img_cover);
        assertEquals(View.VISIBLE, cover.getVisibility());
        // The cover is shown at once, but its image loads asynchronously, so only the drawable is
        // waited for.
        waitUntil(() -> cover.getDrawable() != null);
    }

    @Test
    public void hangQingTabShowsCategoriesAndColouredQuotes() throws Exception {
        AppCompatActivity main = (AppCompatActivity) Host.launch();
        select(main, 2);
        Fragment hq = fragment(main.getSupportFragmentManager(), HangQingFragment.class);
        TabLayout tabs = hq.getView().findViewById(R.id.stl);
        // Six category tabs exist, and the first is labelled 基础链.
        assertEquals(6, tabs.getTabCount());
        assertEquals("基础链", tabs.getTabAt(0).getText().toString());
        RecyclerView list = null;
        for (Fragment f : hq.getChildFragmentManager().getFragments()) {
            // Picks the child MarketFragment whose title argument is "2". If none matches, list
            // stays null and the wait below throws a NullPointerException.
            if (f instanceof MarketFragment && "2".equals(f.getArguments().getString("title"))) {
                list = f.getView().findViewById(R.id.rev_hangqing);
            }
        }
        // Copied into an effectively final local so that the lambda below can capture it.
        RecyclerView quotes = list;
        waitUntil(() -> quotes.getChildCount() == 4);
        int red = ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.colorRed);
        int green = ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.colorGreen);
        // Rows 0, 1 and 2 are a rising, a falling and an unchanged quote.
        View up = quotes.getChildAt(0), down = quotes.getChildAt(1), none = quotes.getChildAt(2);
        assertEquals("玄武链", text(up, R.id.tv_name1));
        assertEquals("XWC", text(up, R.id.tv_name2));
        assertEquals("$12.58", text(up, R.id.tv_price));
        assertEquals("+1.52%", text(up, R.id.tv_zhangdie));
        assertEquals(red, ((TextView) up.findViewById(R.id.tv_zhangdie)).getCurrentTextColor());
        // A rising quote colours both the change and the price with colorRed.
        assertEquals(red, ((TextView) up.findViewById(R.id.tv_price)).getCurrentTextColor());
        assertEquals("-0.84%", text(down, R.id.tv_zhangdie));
        // A falling quote uses colorGreen for its change.
        assertEquals(green, ((TextView) down.findViewById(R.id.tv_zhangdie)).getCurrentTextColor());
        assertEquals("$5.20", text(none, R.id.tv_price));
        // An unchanged quote shows no change text at all.
        assertEquals("", text(none, R.id.tv_zhangdie));
        // a row recycled from a rising quote to one with no change keeps nothing of the first
        HangQingAdapter adapter = (HangQingAdapter) quotes.getAdapter();
        BaseViewHolder holder = adapter.onCreateViewHolder(quotes, 0);
        adapter.onBindViewHolder(holder, 0);
        // Binding one holder to position 0 and then to position 2 reproduces what the RecyclerView
        // does when it reuses a row.
        adapter.onBindViewHolder(holder, 2);
        assertEquals("", text(holder.itemView, R.id.tv_zhangdie));
        // The price must end with the colour of an untouched unchanged row, not the red left by
        // position 0.
        assertEquals(((TextView) none.findViewById(R.id.tv_price)).getCurrentTextColor(),
                ((TextView) holder.getView(R.id.tv_price)).getCurrentTextColor());
    }

    /**
     * Opens the drawer with the nav button, taps the given entry and returns the activity that tap
     * started.
     */
    private static Activity fromDrawer(int button) throws Exception {
        Activity main = Host.launch();
        tap(main, R.id.bt_nav);
        tap(main.findViewById(button));
        return follow(main);
    }

    /**
     * Returns the first fragment of the given class among those the manager holds now, and fails
     * the test if there is none.
     */
    private static Fragment fragment(FragmentManager fm, Class<?> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }
}
