/*
 * Drives a RecyclerView of anchor avatars that appears endless. It reports a fixed large count and
 * maps each adapter position back into the anchor list with a modulo. Two animators loaded in the
 * constructor are shared by flipCard to turn one view out while another turns in. setBack and
 * restData change the bound state and then redraw every visible item.
 */
package com.hello.tinu.adapter;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hello.tinu.R;
import com.hello.tinu.widget.AvatarItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pb.Usertype;

public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.BannerViewHolder> {
    /**
     * Fixed item count, independent of the anchor list size.
     */
    public final int MAX_SIZE = 30000;

    public boolean isMatch;

    public List<Usertype.AnchorInfo> anchorInfoList;
    public AnimatorSet mRightOutSet;
    public AnimatorSet mLeftInSet;
    public List<Integer> showPosition = new ArrayList<>();

    public boolean mBack;

    /**
     * The incoming view is made visible before the animations start. Both animator sets are
     * shared, so a second flip retargets them away from the earlier views.
     */
    public void flipCard(View from, View to) {
        to.setVisibility(View.VISIBLE);
        mRightOutSet.setTarget(from);
        mLeftInSet.setTarget(to);
        mRightOutSet.start();
        mLeftInSet.start();
    }


    /**
     * Replaces the list reference itself. Later changes to the caller's list therefore show up on
     * the next bind.
     */
    public void restData(List<Usertype.AnchorInfo> data) {
        anchorInfoList = data;
        notifyDataSetChanged();
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public MatchAdapter(Context context, List<Usertype.AnchorInfo> data) {
        this.anchorInfoList = data;

        // The card-out and card-in animators are inflated once here, so flipCard never has to
        // reload them.
        mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.anim_out);
        mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.anim_in);
    }

    /**
     * The back flag applies to every avatar item, so all visible items are redrawn.
     */
    public void setBack(boolean back) {
        this.mBack = back;
        notifyDataSetChanged();
    }

    /**
     * A false match only clears the stored list and does not redraw. A true match replaces the
     * list reference and redraws.
     */
    public void setShowPosition(List showPosition, boolean match) {
        this.isMatch = match;
        if (!match){
            this.showPosition.clear();
        }else {
            this.showPosition = showPosition;
            notifyDataSetChanged();
        }
    }


    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        // With an empty list nothing is bound, which avoids a modulo by zero.
        if (anchorInfoList.size() > 0) {
            // Maps the endless position into the list. For example, with 4 anchors, position 10
            // becomes 10 % 4 = 2.
            position = position % anchorInfoList.size();
            String imageUrl = anchorInfoList.get(position).getAvatar();
            ((AvatarItem) holder.itemView).setImage(imageUrl);
            ((AvatarItem) holder.itemView).setBackStatus(mBack);
            // These holders are never returned to the recycled pool, so each item view keeps its
            // own bound state.
            holder.setIsRecyclable(false);
        }
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of fragment_match_item must be an AvatarItem, because onBindViewHolder casts
        // itemView to that type.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_match_item, parent, false);
        return new BannerViewHolder(inflate);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BannerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public int getItemCount() {
        //获取数量为无限大，设置3W
        return MAX_SIZE;
    }

    public static class AutoPollTask implements Runnable {
        public final WeakReference<BannerViewHolder> mReference;

        /**
         * use weak reference to prevent memory leak
         */
        public AutoPollTask(BannerViewHolder viewHolder) {
            // Holds the view holder only weakly, so this task does not keep it alive.
            mReference = new WeakReference<>(viewHolder);
        }

        @Override
        public void run() {
        }
    }
}
