/*
 * Shows collected articles as rows of title and time, and lets a load-more step grow the shown
 * list in place through appendData.
 */
package com.valnerix.wj.cjxwptxin.Adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnerix.wj.cjxwptxin.Gson.MyCollect;
import com.valnerix.wj.cjxwptxin.R;

import java.util.List;

public class MyCollectAdapter extends BaseQuickAdapter<MyCollect.DataBean, BaseViewHolder> {

    private List<MyCollect.DataBean> data;

    public MyCollectAdapter(int layoutResId, @Nullable List<MyCollect.DataBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollect.DataBean item) {
        helper.setText(R.id.tv_yw_title, item.getTitle());
        helper.setText(R.id.tv_yw_time, item.getTime());
    }

    /**
     * 用户加载更多数据时添加数据
     *
     * @param newData
     */
    public void appendData(List<MyCollect.DataBean> newData) {
        // len is the size before adding, so it is the position of the first new row: with 20 rows
        // and 10 new items, rows 20 to 29 are inserted.
        int len = data.size();
        data.addAll(len, newData);
        // Every added item is announced, from len on.
        notifyItemRangeInserted(len, newData.size());
    }
}
