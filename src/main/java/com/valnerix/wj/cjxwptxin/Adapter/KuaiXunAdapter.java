/*
 * Binds each live news item to a row. The content string is split at its first closing bracket
 * into a title and a body, and the up and down counts are shown as plain numbers in two more text
 * views.
 */
package com.valnerix.wj.cjxwptxin.Adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnerix.wj.cjxwptxin.Gson.KuaiXun;
import com.valnerix.wj.cjxwptxin.R;

import java.util.List;

public class KuaiXunAdapter  extends BaseQuickAdapter<KuaiXun.DataBean.ListBean.LivesBean,BaseViewHolder> {
    private List<KuaiXun.DataBean.ListBean.LivesBean> data;

    public KuaiXunAdapter(int layoutResId, @Nullable List<KuaiXun.DataBean.ListBean.LivesBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, KuaiXun.DataBean.ListBean.LivesBean item) {
        // Content is expected to look like "【title】body". Without "】", or with nothing after it,
        // the body is empty; a "】" in the body stays in it.
        String[] parts = item.getContent().split("】", 2);
        // substring(1) drops the first character, the opening bracket. For example, "【BTC up】price
        // rises" gives the title "BTC up" and the body "price rises".
        String title = parts[0].substring(1);
        String content = parts.length > 1 ? parts[1] : "";
        helper.setText(R.id.tv_kuaixun_title,title);
        helper.setText(R.id.tv_kuaixun_content,content);
        helper.setText(R.id.tv_kuaixun_lihao,String.valueOf(item.getUp_counts()));
        helper.setText(R.id.tv_kuaixun_likong,String.valueOf(item.getDown_counts()));

    }
}
