/*
 * Binds topic items to rows of title and cover image, loaded with Picasso, and appends later pages
 * through appendData. appendData adds to the same list given to the constructor and announces only
 * the new range.
 */
package com.valnerix.wj.cjxwptxin.Adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnerix.wj.cjxwptxin.Gson.ZhuanTiOne;
import com.valnerix.wj.cjxwptxin.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 *@Purpose:展示专题的话配器
 */
public class ZhuanTiAdapter extends BaseQuickAdapter<ZhuanTiOne.DataBean, BaseViewHolder> {
    private List<ZhuanTiOne.DataBean> data;
    public ZhuanTiAdapter(int layoutResId, @Nullable List<ZhuanTiOne.DataBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhuanTiOne.DataBean item) {
            // Picasso loads into the looked-up view on each bind, so a recycled row shows this
            // item's cover rather than the one it held before.
            helper.setText(R.id.tv_zt_title,item.getTitle());
            ImageView imageView = helper.getView(R.id.img_zt_photo);
        Picasso.get().load(item.getCover_plan()).into(imageView);
    }

    /**
     *  用户加载更多数据时添加数据
     * @param newData
     */
    public  void appendData(List<ZhuanTiOne.DataBean> newData){
        int len = data.size();
        data.addAll(len,newData);
        // Every added item is announced, from len on.
        notifyItemRangeInserted(len, newData.size());
    }
}
