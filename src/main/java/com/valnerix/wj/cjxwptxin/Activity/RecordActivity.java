/*
 * Shows the browsing history stored on the device and opens any entry in DetailActivity. onCreate
 * loads every Record row through MyApp's DAO session, fills the list once and sets the row and
 * back-button listeners. The list is not reloaded while the screen stays open.
 */
package com.valnerix.wj.cjxwptxin.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnerix.wj.cjxwptxin.Adapter.RecordAdapter;
import com.valnerix.wj.cjxwptxin.Gson.Record;
import com.valnerix.wj.cjxwptxin.MyApp;
import com.valnerix.wj.cjxwptxin.R;
import com.valnerix.wj.cjxwptxin.common.ClickGuard;

import java.util.List;

/**
 * 描       述：浏览记录
 */
public class RecordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        // loadAll runs synchronously in onCreate; records added while this screen is open appear
        // only after it is created again.
        final List<Record> data = MyApp.getDaoSession().getRecordDao().loadAll();
        RecyclerView recyclerView = findViewById(R.id.rec_liebiao);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecordAdapter adapter = new RecordAdapter(R.layout.item_record, data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                if (!ClickGuard.isFastClick()) {
                    Intent intent = new Intent(RecordActivity.this, DetailActivity.class);
                    intent.putExtra("title", data.get(i).getTitle());
                    intent.putExtra("url", data.get(i).getUrl());
                    // Every entry opens with the fixed id 7 and collect 1, so DetailActivity shows
                    // its collect button and sends id 7 for any record.
                    intent.putExtra("id", 7);
                    intent.putExtra("collect", 1);
                    startActivity(intent);
                }
            }
        });

        findViewById(R.id.bt_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickGuard.isFastClick())
                    finish();
            }
        });
    }
}
