/*
 * Renders gem commodities with a position-based icon, the amount and a formatted store price. It
 * starts with an empty row list, and the GoogleCommodity list passed in is only kept in a field.
 */
package com.hello.tinu.adapter;

import android.content.Context;

import com.hello.commonlib.base.adapter.CommonAdapter;
import com.hello.commonlib.base.adapter.ViewHolder;
import com.hello.commonlib.bean.dao.GoogleCommodity;
import com.hello.tinu.R;

import app.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import pb.Usertype;

public class BalanceAdapter extends CommonAdapter<Usertype.Commodity> {
    public int[] drawables = new int[]{
            R.mipmap.ic_gems,
            R.mipmap.ic_gems1,
            R.mipmap.ic_gems2,
            R.mipmap.ic_gems3,
            R.mipmap.ic_gems4,
            R.mipmap.ic_gems5,
    };
    public List<GoogleCommodity> googleCommodities;

    public BalanceAdapter(Context context, List<GoogleCommodity> googleCommodities) {
        // Rows are not taken from the constructor argument, so the adapter shows nothing until its
        // data list is filled through the base adapter.
        super(context, R.layout.dialog_item_balance, new ArrayList<Usertype.Commodity>());
        this.googleCommodities = googleCommodities;
    }

    @Override
    public void convert(ViewHolder holder, Usertype.Commodity bean, int position) {
        // Same clamping as the icon table: any position of 6 or more uses drawables[5].
        if (position > drawables.length - 1) {
            holder.setImageResource(R.id.iv_balance, drawables[5]);
        } else {
            holder.setImageResource(R.id.iv_balance, drawables[position]);
        }
        // bean is used without a null check, so every row must hold a non-null commodity.
        holder.setText(R.id.tv_diamonds, "" + bean.getAmount());
        holder.setText(R.id.tv_price, CommonUtils.formatGooglePrice(bean));
    }
}
