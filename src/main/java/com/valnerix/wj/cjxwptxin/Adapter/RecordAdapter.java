/*
 * Shows each record as a row of title and time. It writes the same two view ids as the collection
 * list, so both can bind one row layout, and it keeps no list of its own.
 */
package com.valnerix.wj.cjxwptxin.Adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnerix.wj.cjxwptxin.Gson.Record;
import com.valnerix.wj.cjxwptxin.R;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<Record, BaseViewHolder> {

    public RecordAdapter(int layoutResId, @Nullable List<Record> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Record item) {
        helper.setText(R.id.tv_yw_title, item.getTitle());
        helper.setText(R.id.tv_yw_time, item.getTime());
    }
}
