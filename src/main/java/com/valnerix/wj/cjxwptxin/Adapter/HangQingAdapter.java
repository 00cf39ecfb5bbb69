package com.valnerix.wj.cjxwptxin.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnerix.wj.cjxwptxin.Gson.HangQing;
import com.valnerix.wj.cjxwptxin.MyApp;
import com.valnerix.wj.cjxwptxin.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Binds one market quote row. Price and change text are colored together, so both take the same
 * red or green.
 */
public class HangQingAdapter extends BaseQuickAdapter<HangQing.DataBean, BaseViewHolder> {

    private List<HangQing.DataBean> data;

    public HangQingAdapter(int layoutResId, List<HangQing.DataBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, HangQing.DataBean item) {
        helper.setText(R.id.tv_name1, item.getName());
        helper.setText(R.id.tv_name2, item.getSymbol());
        helper.setText(R.id.tv_price, "$" + item.getPrice());

        ImageView photo = helper.getView(R.id.img_hq_photo);
        TextView price = helper.getView(R.id.tv_price);
        TextView change = helper.getView(R.id.tv_zhangdie);

        Picasso.get().load(item.getIcon_url()).into(photo);

        // A change of "--" means no value. It is skipped before parsing, because
        // Double.parseDouble would throw on it. In that case the change text is empty and the
        // colors are the plain ones of the name, so a recycled row keeps nothing of another coin.
        if (!item.getChange().equals("--")) {
            // Only a value above zero gets a "+" and red. Zero and negatives show as given, in
            // green, e.g. "-1.2" becomes "-1.2%".
            if (Double.parseDouble(item.getChange()) > 0) {
                //说明正数
                helper.setText(R.id.tv_zhangdie, "+" + item.getChange() + "%");
                change.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorRed));
                price.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorRed));
            } else {
                helper.setText(R.id.tv_zhangdie, item.getChange() + "%");
                change.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorGreen));
                price.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorGreen));
            }

        } else {
            TextView name = helper.getView(R.id.tv_name1);
            helper.setText(R.id.tv_zhangdie, "");
            change.setTextColor(name.getTextColors());
            price.setTextColor(name.getTextColors());
        }
    }
}
