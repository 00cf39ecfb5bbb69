/*
 * Shows each hot item as a single row holding only its title. The data list is handed to the base
 * adapter and not kept here, and this class has no append step.
 */
package com.valnerix.wj.cjxwptxin.Adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnerix.wj.cjxwptxin.Gson.ReDian;
import com.valnerix.wj.cjxwptxin.R;

import java.util.List;

public class ReDianAdapter extends BaseQuickAdapter<ReDian.DataBean, BaseViewHolder> {

    public ReDianAdapter(int layoutResId, @Nullable List<ReDian.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReDian.DataBean item) {
        helper.setText(R.id.tv_rd_title,item.getTitle());
    }
}
