/*
 * Binds news items to rows of time, title, content and image, and appends later pages through
 * appendData. It writes the same view ids as the article list adapter, so both fit one row layout.
 * The item's time text is parsed to an int and given to ClickGuard.formatTime.
 */
package com.valnerix.wj.cjxwptxin.Adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnerix.wj.cjxwptxin.Gson.ZiXunGson;
import com.valnerix.wj.cjxwptxin.R;
import com.valnerix.wj.cjxwptxin.common.ClickGuard;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 *@Purpose: 资讯模块适配器
 */
public class ZiXunAdapter extends BaseQuickAdapter<ZiXunGson.DataBean, BaseViewHolder> {

    private List<ZiXunGson.DataBean> data;

    public ZiXunAdapter(int layoutResId, @Nullable List<ZiXunGson.DataBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZiXunGson.DataBean item) {
        // Integer.parseInt gives a primitive int directly and throws NumberFormatException on
        // empty or non-numeric time text.
        String time = ClickGuard.formatTime(Integer.parseInt(item.getTime()));
        helper.setText(R.id.tv_sy_time, time);
        helper.setText(R.id.tv_sy_title, item.getTitle());
        helper.setText(R.id.tv_sy_content, item.getContent());

        ImageView photo = helper.getView(R.id.img_sy_photo);
        Picasso.get().load(item.getImg_url()).into(photo);
    }

    /**
     * 追加网络加载到的数据 在适配器里面
     * @param newData
     */
    public void appendData(List<ZiXunGson.DataBean> newData) {
        int len = data.size();
        data.addAll(len, newData);
        // Every added item is announced, from len on.
        notifyItemRangeInserted(len, newData.size());
    }
}
