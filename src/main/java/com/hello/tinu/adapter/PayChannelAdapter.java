/*
 * Shows the available pay channels with a single-selection marker and a channel icon and name. The
 * selected index starts at -1, meaning none. setSelect moves it and redraws every row, so only one
 * iv_pay view is in the selected state at a time.
 */
package com.hello.tinu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.hello.commonlib.base.adapter.CommonAdapter;
import com.hello.commonlib.base.adapter.ViewHolder;
import com.hello.tinu.R;
import com.hello.tinu.bean.PayData;

import app.common.CommonUtils;

import java.util.List;

public class PayChannelAdapter extends CommonAdapter<PayData> {
    public int selectPosition = -1;
    public boolean isFirstCharge;
    public PayChannelAdapter(Context context, List<PayData> datas,boolean isFirstCharge) {
        super(context, R.layout.dialog_item_pay,datas);
        this.isFirstCharge = isFirstCharge;
    }

    /**
     * Redraws all rows so the previously selected row loses its marker.
     */
    public void setSelect(int position){
        this.selectPosition = position ;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, PayData bean, int position) {
        // With selectPosition at -1, no row matches, so nothing appears selected.
        holder.getView(R.id.iv_pay).setSelected(position == selectPosition);
        ImageView ivIcon = holder.getView(R.id.iv_pay_icon);
        CommonUtils.loadImage(bean.getPayChannel().getIcon(),ivIcon);
        holder.setText(R.id.tv_name,bean.getPayChannel().getName());
        // The label text is 100 minus the channel discount. For example, a discount of 80 gives
        // "-20%".
        if (isFirstCharge && bean.getPayChannel().getDiscount()>0 ){
            holder.setVisible(R.id.tv_sale_price, View.GONE);
            holder.setText(R.id.tv_sale_price, "-"+(100-bean.getPayChannel().getDiscount()) + "%");
        }else{
            holder.setVisible(R.id.tv_sale_price, View.GONE);
        }
    }
}
