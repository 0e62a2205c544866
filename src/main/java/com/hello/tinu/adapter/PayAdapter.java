/*
 * Lists payment options as PayData rows, each pairing a pay channel with a commodity. A row shows
 * the channel icon, the channel name and a price whose formatter depends on the channel. Tapping
 * the price passes both channel and commodity to the OnPayClick listener.
 */
package com.hello.tinu.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.hello.commonlib.base.adapter.CommonAdapter;
import com.hello.commonlib.base.adapter.ViewHolder;
import com.hello.tinu.R;
import com.hello.tinu.bean.PayData;

import app.common.CommonUtils;

import java.util.List;

import pb.Usertype;

public class PayAdapter extends CommonAdapter<PayData> {

    public OnPayClick onPayClick;

    public PayAdapter(Context context, List<PayData> datas) {
        super(context, R.layout.dialog_item_pay2, datas);
    }

    public void setOnChooseClick(OnPayClick onChargeClick) {
        this.onPayClick = onChargeClick;
    }

    @Override
    public void convert(ViewHolder holder, PayData bean, int position) {
        ImageView ivIcon = holder.getView(R.id.iv_pay_icon);
        CommonUtils.loadImage(bean.getPayChannel().getIcon(), ivIcon);
        holder.setText(R.id.tv_name, bean.getPayChannel().getName());
        // The name must equal "Google" exactly, including case, to use formatGooglePrice. Any
        // other channel name uses formatPrice.
        holder.setText(R.id.tv_price,"Google".equals(bean.getPayChannel().getName())?CommonUtils.formatGooglePrice(bean.getCommodity()):CommonUtils.formatPrice(bean.getCommodity()));
        // Only the price view is clickable, not the whole row.
        holder.getView(R.id.tv_price).setOnClickListener(v -> {
            // The listener is read at tap time, so it can be set after binding.
            if (onPayClick!=null){
                onPayClick.onChoose(bean.getPayChannel(),bean.getCommodity());
            }
        });
    }

    public interface OnPayClick {
        void onChoose(Usertype.PayChannel channel,Usertype.Commodity commodity);
    }

}
