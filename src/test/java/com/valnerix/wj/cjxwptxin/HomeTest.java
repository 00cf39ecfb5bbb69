/*
 * Checks the home channel list on the launched main screen. The first page fills five rows, a drag
 * up past the end appends more, and a pull to refresh brings the list back to five. Tapping a row
 * opens DetailActivity with the article's title, url and collect extras, and writes a Record that
 * keeps one entry per title. Two clicks on one row before the main looper runs must start only one
 * detail screen and write only one record.
 */
package com.valnerix.wj.cjxwptxin;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valnerix.wj.cjxwptxin.Activity.DetailActivity;
import com.valnerix.wj.cjxwptxin.Gson.Record;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    /** On a screen where the first page fits, load more comes from a drag up past the end. */
    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void homeChannelListsRefreshesAndLoadsMore() throws Exception {
        Activity main = Host.launch();
        RecyclerView list = main.findViewById(R.id.rec_liebiao);
        waitUntil(() -> list.getChildCount() == 5);
        assertFalse(list.canScrollVertically(1));
        dragUp(list);
        // Seven rows means two more rows were appended under the first five.
        waitUntil(() -> rows(list) == 7);
        pull((SmartRefreshLayout) main.findViewById(R.id.refreshLayout));
        waitUntil(() -> rows((RecyclerView) main.findViewById(R.id.rec_liebiao)) == 5);
        // The list held from before the refresh must show five too, so the refresh refilled that
        // same view rather than leaving it at seven.
        assertEquals(5, rows(list));
    }

    @Test
    public void tappedArticleGoesToHistoryOncePerTitleAndOpensDetail() throws Exception {
        Activity main = Host.launch();
        RecyclerView list = main.findViewById(R.id.rec_liebiao);
        tapRow(list, 0);
        Activity detail = follow(main);
        assertEquals(DetailActivity.class, detail.getClass());
        assertEquals("链上交易量本周环比上涨", text(detail, R.id.tv_title));
        assertEquals("http://localhost:8080/article/107", detail.getIntent().getStringExtra("url"));
        assertEquals(1, detail.getIntent().getIntExtra("collect", 0));
        // Opening another article and then the first one again gives the history a repeated title
        // to fold into one record.
        tapRow(list, 1);
        tapRow(list, 0);
        List<Record> records = MyApp.getDaoSession().getRecordDao().loadAll();
        List<String> titles = new ArrayList<>();
        for (Record record : records) {
            titles.add(record.getTitle());
        }
        // one row per title, the re-read article last (newest)
        assertEquals(Arrays.asList("稳定币监管框架征求意见", "链上交易量本周环比上涨"), titles);
        assertEquals("http://localhost:8080/article/107", records.get(1).getUrl());
    }

    @Test
    public void quickDoubleTapOpensOneDetail() throws Exception {
        Activity main = Host.launch();
        RecyclerView list = main.findViewById(R.id.rec_liebiao);
        waitUntil(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        tap(row);
        // The second click goes straight to the view before the looper runs, so both clicks land
        // while the first start is still queued.
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A second started activity here would mean the repeated click also got through.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(1, MyApp.getDaoSession().getRecordDao().loadAll().size());
    }
}
