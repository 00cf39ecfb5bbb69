/*
 * Binds video items to rows of title and cover image, loading the image with Picasso from the
 * item's URL. It grows the shown list in place when more items arrive through appendData.
 */
package com.valnerix.wj.cjxwptxin.Adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnerix.wj.cjxwptxin.Gson.VedioGson;
import com.valnerix.wj.cjxwptxin.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 *@Purpose: 视频列表适配器
 */
public class VedioAdapter extends BaseQuickAdapter<VedioGson.DataBean, BaseViewHolder> {
    private List<VedioGson.DataBean> data ;
    public VedioAdapter(int layoutResId, @Nullable List<VedioGson.DataBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, VedioGson.DataBean item) {
        helper.setText(R.id.tv_vedio_title,item.getTitle());

        ImageView photo = helper.getView(R.id.img_vedio_photo);
        Picasso.get().load(item.getImg_url()).into(photo);
    }

    /**
     * 用户加载更多数据时添加数据
     * @param newData
     */
    public void appendData(List<VedioGson.DataBean> newData){
        // The old size marks where the new items start: 15 shown items plus 5 new ones inserts
        // rows 15 to 19.
        int len = data.size();
        data.addAll(len,newData);
        // Every added item is announced, from len on.
        notifyItemRangeInserted(len, newData.size());
    }
}
