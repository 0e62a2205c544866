/*
 * Binds one page of gift configs into a grid and tracks a single selected index. The selected cell
 * gets a rounded background, shows tv_bottom instead of the name, and runs a shared selection
 * animation. Every other cell is reset to a transparent background with the name visible. The
 * isCall flag switches the colour scheme between white text with a black highlight and black text
 * with a blue highlight. Callers change the selection through selectedPosition, which redraws the
 * whole page.
 */
package com.hello.tinu.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.hello.commonlib.base.adapter.CommonAdapter;
import com.hello.commonlib.base.adapter.ViewHolder;
import com.hello.tinu.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import pb.Usertype;

/**
 * Gift grid for one page. Tapping an unselected gift reports onGiftClick, and tapping the already
 * selected gift reports onGiftSendClick.
 */
public class GiftListAdapter extends CommonAdapter<Usertype.GiftConfig> {
    public int currentPage;
    /**
     * -1 means no gift on this page is selected.
     */
    public int selectPosition = -1;
    public OnGiftClickListener onGiftClickListener;
    public boolean isCall;

    /**
     * Loaded once per adapter and shared by every cell; only the selected cell starts it.
     */
    public Animation giftSelectAnim;

    public GiftListAdapter(Context context,int currentPage,Boolean call) {
        super(context, R.layout.item_gift_list,new ArrayList<>());
        this.currentPage = currentPage;
        isCall = call;
        giftSelectAnim = AnimationUtils.loadAnimation(context, R.anim.chat_show_gift_select);
        // On page 0 the first gift starts out selected. Other pages start with no selection.
        if (currentPage == 0){
            if (selectPosition == -1){
                selectPosition = 0;
            }
        }
    }

    /**
     * Redraws every cell, so the old highlight and animation are cleared and the new ones are
     * applied in one pass.
     */
    public void selectedPosition(int position){
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    public void setOnGiftClickListener(OnGiftClickListener onGiftClickListener) {
        this.onGiftClickListener = onGiftClickListener;
    }

    @Override
    public void convert(ViewHolder holder, Usertype.GiftConfig item, int position) {
        // Call screens use white text; otherwise the text is black.
        holder.setTextColorRes(R.id.tv_gift_name, isCall ? R.color.white : R.color.black);

        holder.setTextColorRes(R.id.tv_gift_count,isCall ? R.color.white :R.color.black);

        holder.setText(R.id.tv_gift_name, item.getName());
        holder.setText(R.id.tv_gift_count, "" + item.getPrice());
        // The icon is loaded asynchronously by Glide from the config's icon address.
        Glide.with(mContext).load(item.getIcon())
                .into((ImageView) holder.getView(R.id.iv_gift));
        holder.setOnClickListener(R.id.rl_gift_container, v -> {
            if (onGiftClickListener != null ){
                // selectPosition is read at tap time. A tap that follows selectedPosition therefore
                // takes the send branch for the newly selected gift.
                if (selectPosition ==position){
                    onGiftClickListener.onGiftSendClick(position, item);
                }else {
                    onGiftClickListener.onGiftClick(position, item);
                }
            }
        });
        ImageView ivGift = holder.getView(R.id.iv_gift);

        // Both branches set the background, the label visibility and the animation, so a reused
        // cell never keeps another cell's highlight.
        if (position == selectPosition) {
            holder.setBackgroundRes(R.id.fl_gift,isCall ? R.drawable.shape_black_radius14:  R.drawable.shape_blue_radius14);
            holder.setVisible(R.id.tv_gift_name, View.GONE);
            holder.setVisible(R.id.tv_bottom, View.VISIBLE);
            ivGift.startAnimation(giftSelectAnim);
        }else {
            holder.setBackgroundColor(R.id.fl_gift, ContextCompat.getColor(mContext, R.color.transparent));
            holder.setVisible(R.id.tv_gift_name, View.VISIBLE);
            holder.setVisible(R.id.tv_bottom, View.GONE);
            // Stops the selection animation when a cell is rebound as unselected.
            ivGift.clearAnimation();
        }
    }

    public interface OnGiftClickListener {
        void onGiftSendClick(int position,Usertype.GiftConfig item);

        void onGiftClick(int position,Usertype.GiftConfig item);
    }
}
