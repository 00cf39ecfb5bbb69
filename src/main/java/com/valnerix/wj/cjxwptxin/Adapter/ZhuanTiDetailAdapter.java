/*
 * Binds the entries of one topic's detail page to rows of title, summary, formatted publish time
 * and author avatar. The list goes straight to the base adapter, and this class adds no append
 * step.
 */
package com.valnerix.wj.cjxwptxin.Adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnerix.wj.cjxwptxin.Gson.ZhuanTi;
import com.valnerix.wj.cjxwptxin.R;
import com.valnerix.wj.cjxwptxin.common.ClickGuard;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 *@Purpose:专题详情页的适配器
 */
public class ZhuanTiDetailAdapter extends BaseQuickAdapter<ZhuanTi.DataBeanXX.ListBean.DataBeanX, BaseViewHolder> {

    public ZhuanTiDetailAdapter(int layoutResId, @Nullable List<ZhuanTi.DataBeanXX.ListBean.DataBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhuanTi.DataBeanXX.ListBean.DataBeanX item) {
        // The time is formatted before any text is set, so a published_at that is not a whole
        // number throws NumberFormatException before the row is touched.
        String time = ClickGuard.formatTime(Integer.valueOf(item.getPublished_at()));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content,item.getSummary());
        helper.setText(R.id.tv_time,time);

        ImageView photo = helper.getView(R.id.img_photo);
        Picasso.get().load(item.getAuthor_avatar()).into(photo);

    }

}
