/*
 * Shows a list of purchasable gem commodities, one row per Usertype.Commodity. Each row gets a gem
 * icon chosen by its position, the amount, any bonus and a store price formatted by CommonUtils.
 * Tapping a row passes that commodity to the OnGemsClick listener, which is registered through
 * setOnChooseClick.
 */
package com.hello.tinu.adapter;

import android.content.Context;

import com.hello.commonlib.base.adapter.CommonAdapter;
import com.hello.commonlib.base.adapter.ViewHolder;
import com.hello.commonlib.bean.dao.GoogleCommodity;
import com.hello.tinu.R;

import app.common.CommonUtils;

import java.util.List;

import pb.Usertype;

public class AccountAdapter extends CommonAdapter<Usertype.Commodity> {
    /**
     * Six icons indexed by row position. Positions past the end reuse the last icon, so more rows
     * need no new entries.
     */
    public int[] drawables = new int[]{
            R.mipmap.ic_gems,
            R.mipmap.ic_gems1,
            R.mipmap.ic_gems2,
            R.mipmap.ic_gems3,
            R.mipmap.ic_gems4,
            R.mipmap.ic_gems5,
    };

    public OnGemsClick onGemsClick;
    public List<GoogleCommodity> googleCommodities;
    public AccountAdapter(Context context, List<Usertype.Commodity> datas) {
        super(context, R.layout.activity_item_account,datas);
        googleCommodities = CommonUtils.getGoogleCommodities();
    }

    public void setOnChooseClick(OnGemsClick onChargeClick) {
        this.onGemsClick = onChargeClick;
    }

    @Override
    public void convert(ViewHolder holder, Usertype.Commodity bean, int position) {
        // Clamps the index to the last icon. For example, position 7 is greater than 5, so
        // drawables[5] is used.
        if (position > drawables.length - 1) {
            holder.setImageResource(R.id.iv_gems, drawables[5]);
        } else {
            holder.setImageResource(R.id.iv_gems, drawables[position]);
        }
        if(bean!=null){
            // The bonus label is written only when the bonus is positive. For zero or a negative
            // bonus the view is left untouched.
            if (bean.getBonus() > 0) {
                holder.setText(R.id.tv_bounds, "+" + bean.getBonus());
            }
            holder.setText(R.id.tv_diamonds, "" + bean.getAmount());
            holder.setText(R.id.tv_price, CommonUtils.formatGooglePrice(bean));
            // The listener field is read at tap time, so a listener set after binding still
            // receives taps.
            holder.getView(R.id.rl).setOnClickListener(v -> {
                if (onGemsClick != null) {
                    onGemsClick.onChoose(bean);
                }
            });
        }
    }

    public interface OnGemsClick {

        void onChoose(Usertype.Commodity bean);
    }
}
