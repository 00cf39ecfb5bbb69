/*
 * Binds article list items to rows of time, title, summary and thumbnail, and appends further
 * pages of items through appendData. The publish time arrives as text and is turned into an
 * integer before ClickGuard.formatTime renders it, and Picasso fetches the thumbnail into the
 * row's image view.
 */
package com.valnerix.wj.cjxwptxin.Adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnerix.wj.cjxwptxin.Gson.ArticleGson;
import com.valnerix.wj.cjxwptxin.R;
import com.valnerix.wj.cjxwptxin.common.ClickGuard;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SYAdapter extends BaseQuickAdapter<ArticleGson.DataBean.ListBean, BaseViewHolder> {

    private List<ArticleGson.DataBean.ListBean> data;

    public SYAdapter(int layoutResId, List<ArticleGson.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleGson.DataBean.ListBean item) {
        // Integer.valueOf throws NumberFormatException if published_at is not a whole number in
        // int range, so the field must hold a plain integer string.
        String time = ClickGuard.formatTime(Integer.valueOf(item.getExtra().getPublished_at()));
        helper.setText(R.id.tv_sy_time, time);
        helper.setText(R.id.tv_sy_title, item.getTitle());
        helper.setText(R.id.tv_sy_content, item.getExtra().getSummary());

        ImageView photo = helper.getView(R.id.img_sy_photo);
        Picasso.get().load(item.getExtra().getThumbnail_pic()).into(photo);
    }

    /**
     * 用户加载更多数据时添加数据
     *
     * @param newData
     */
    public void appendData(List<ArticleGson.DataBean.ListBean> newData) {
        int len = data.size();
        data.addAll(len, newData);
        // Every added item is announced, from len on.
        notifyItemRangeInserted(len, newData.size());
    }
}
