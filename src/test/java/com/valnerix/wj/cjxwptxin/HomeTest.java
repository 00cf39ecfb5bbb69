package com.valnerix.wj.cjxwptxin;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import host.Host;

import static org.junit.Assert.assertEquals;

public class HomeTest extends AppTestBase {

    @Test
    public void homeChannelListsRefreshesAndLoadsMore() throws Exception {
        Activity main = Host.launch();
        RecyclerView list = main.findViewById(R.id.rec_liebiao);
        waitUntil(() -> rows(list) == 5);
        scrollToEnd(list);
        waitUntil(() -> rows(list) == 7);
        pull((SmartRefreshLayout) main.findViewById(R.id.refreshLayout));
        waitUntil(() -> rows((RecyclerView) main.findViewById(R.id.rec_liebiao)) == 5);
        assertEquals(5, rows(list));
    }
}
