/*
 * Renders each VIP commodity as a selectable package card. Each card turns the commodity's day
 * count into a months, month or weeks label, shows a discount badge and a per-week price, and is
 * highlighted when its adapter position equals choosePosition. Tapping a card moves choosePosition
 * there, rebinds every row so the old highlight clears, then reports the commodity through
 * OnVipClick if one is registered. choosePosition starts at 1, so the second item appears chosen
 * before any tap.
 */
package com.hello.tinu.adapter;

import android.content.Context;
import android.view.View;

import com.hello.commonlib.base.adapter.CommonAdapter;
import com.hello.commonlib.base.adapter.ViewHolder;
import com.hello.commonlib.bean.dao.GoogleCommodity;
import com.hello.tinu.R;

import app.common.CommonUtils;
import app.text.TextBuilders;
import app.chat.TimeUtils;

import java.util.List;

import pb.Usertype;

public class VipAdapter extends CommonAdapter<Usertype.Commodity> {

    /**
     * Adapter position of the highlighted card. It starts at 1, so the second package shows as
     * selected on first display.
     */
    public int choosePosition = 1;
    public OnVipClick onVipClick;
    public List<GoogleCommodity> googleCommodities;

    public VipAdapter(Context context, List<Usertype.Commodity> commodityList) {
        super(context, R.layout.item_package_vip, commodityList);

        googleCommodities = CommonUtils.getGoogleCommodities();
    }

    //设置选中状态
    private void setSelect(ViewHolder holder, int position) {
        // The container and three text views get the same selected state so their selected-state
        // drawables stay in step; the container also gets elevation 5 when chosen and 0 otherwise.
        holder.setSelected(R.id.ll_vip_container, position == choosePosition);
        holder.setSelected(R.id.tv_type, position == choosePosition);
        holder.setSelected(R.id.tv_price, position == choosePosition);
        holder.setSelected(R.id.tv_duration, position == choosePosition);
        holder.getView(R.id.ll_vip_container).setElevation(position == choosePosition ? 5 : 0);
    }

    public void setOnChooseVipClick(OnVipClick onVipClick) {
        this.onVipClick = onVipClick;
    }


    @Override
    public void convert(ViewHolder viewHolder, Usertype.Commodity commodity, int position) {
        String time;
        String duration;

        // The day count picks the unit. Above 31 days it counts months (90 gives "3 months"); 31
        // or fewer and divisible by 30 gives whole months (30 gives "1 month"); anything else
        // counts weeks by integer division (14 gives 2, 10 gives 1).
        if (commodity.getVipDays() > 31) {
            time = commodity.getVipDays() / 30 + " ";
            duration = mContext.getString(R.string.months);
        } else {
            if (commodity.getVipDays() % 30 == 0) {
                time = commodity.getVipDays() / 30 + " ";
                duration = mContext.getString(R.string.month);
            } else {
                time = commodity.getVipDays() / 7 + " ";
                duration = mContext.getString(R.string.week);
            }
        }
        viewHolder.setText(R.id.tv_time, time);
        viewHolder.setText(R.id.tv_duration, duration);
        // The discount is the percentage of full price paid, so the saving is its complement: a
        // discount of 80 shows "save 20%". A discount of 0 yields 100, which hides the badge;
        // INVISIBLE keeps its space in the layout.
        int sale = 100 - commodity.getDiscount();
        viewHolder.setText(R.id.tv_sale, getContext().getString(R.string.save2) + " " + sale + "%");
        viewHolder.setVisible(R.id.tv_sale, sale == 100 ? View.INVISIBLE : View.VISIBLE);

        setSelect(viewHolder, position);

        // When getCurrency() returns an empty string the price is formatted with no decimals,
        // otherwise with two; it is then parsed back to a double for the per-week calculation.
        double price;
        if (commodity.getCurrency().equals("")) {
            price = Double.valueOf(TimeUtils.formatAmount(commodity.getPrice() + "", "", 0));
        } else {
            price = Double.valueOf(TimeUtils.formatAmount(commodity.getPrice() + "", "", 2));
        }
        // 周费用
        String priceStr = TextBuilders.newBuilderTwo(
                TimeUtils.formatDecimal("" + price / commodity.getVipDays() * 7.0, 0), "/")
                .append(mContext.getString(R.string.week)).toString();

        // tv_type shows the weekly rate: price divided by vipDays, times 7, rounded to no
        // decimals, then "/" and the week string. For example, a price of 60 over 30 days gives 14
        // per week.
        viewHolder.setText(R.id.tv_type, priceStr);
        // tv_price shows the full price formatted by CommonUtils, not the rounded double used
        // above.
        viewHolder.setText(R.id.tv_price, CommonUtils.formatGooglePrice(commodity));

        viewHolder.setOnClickListener(R.id.ll_vip_container, view -> {
            // The lambda captures the position at bind time; notifyDataSetChanged rebinds all rows
            // so setSelect clears the previous highlight and sets the new one.
            choosePosition = position;
            notifyDataSetChanged();
            if (onVipClick != null) {
                onVipClick.onChooseVip(commodity);
            }
        });
    }

    /**
     * 选择VIP回调
     */
    public interface OnVipClick {
        void onChooseVip(Usertype.Commodity commodity);
    }

}
