/*
 * Shows recharge commodities as selectable rows, each with its amount and a formatted store price.
 * It keeps a single chosen index, and a tap updates that index, redraws every row and notifies the
 * OnChargeClick listener. On a first charge, the second row can carry a discount label, which is
 * visible only while that row is chosen.
 */
package com.hello.tinu.adapter;

import android.content.Context;
import android.view.View;

import com.hello.commonlib.base.adapter.CommonAdapter;
import com.hello.commonlib.base.adapter.ViewHolder;
import com.hello.commonlib.bean.dao.GoogleCommodity;
import com.hello.tinu.R;

import app.common.CommonUtils;

import java.util.List;

import pb.Usertype;

public class RechargeAdapter extends CommonAdapter<Usertype.Commodity> {

    public int choosePosition = 1;
    public List<GoogleCommodity> googleCommodities;
    public OnChargeClick onChargeClick;
    public boolean isFirstCharge;
    public RechargeAdapter(Context context, List<Usertype.Commodity> datas,boolean isFirstCharge) {
        super(context, R.layout.item_charge,datas);
        googleCommodities = CommonUtils.getGoogleCommodities();
        // The second row is preselected when there are two or more items, otherwise the first. For
        // example, 3 items give 1, and 1 item or an empty list gives 0. datas must be non-null.
        choosePosition = datas.size() <= 1 ? 0 : 1;
        this.isFirstCharge = isFirstCharge;
    }

    private void setSelect(ViewHolder holder, int position) {
        // The container's selected state marks the chosen row.
        holder.setSelected(R.id.ll_container, position == choosePosition);
    }

    public void setOnChooseClick(OnChargeClick onChargeClick) {
        this.onChargeClick = onChargeClick;
    }

    @Override
    public void convert(ViewHolder holder, Usertype.Commodity bean, int position) {
        holder.setText(R.id.tv_diamonds, ""+bean.getAmount());
        // Only position 1 on a first charge can carry a sale label.
        if (isFirstCharge && position == 1){
            // Converts the stored value to a percentage off. For example, getDiscount 70 gives 30,
            // so the label reads "30%" through the off2 format.
            int discount = 100 - bean.getDiscount();
            // A result of 100 (stored discount 0) hides the label. Otherwise the label shows only
            // while position 1 is the chosen row.
            holder.setVisible(R.id.tv_sale,discount == 100?View.INVISIBLE:position == choosePosition?View.VISIBLE:View.INVISIBLE);
            holder.setText(R.id.tv_sale, String.format(getContext().getString(R.string.off2), discount + "%"));
        }else{
            holder.setVisible(R.id.tv_sale,View.INVISIBLE);
        }
        holder.setText(R.id.tv_price, CommonUtils.formatGooglePrice(bean));
        setSelect(holder, position);
        holder.getView(R.id.ll_container).setOnClickListener(v -> {
            // The index is updated before the redraw so every row, including the label visibility,
            // is bound against the new choice.
            choosePosition = position;
            notifyDataSetChanged();
            if (onChargeClick != null) {
                // The flag is true only when position 1 is tapped during a first charge.
                onChargeClick.onChoose(bean,isFirstCharge && position == 1);
            }
        });
    }

    public interface OnChargeClick {

        void onChoose(Usertype.Commodity bean,boolean isFirstCharge);
    }
}
