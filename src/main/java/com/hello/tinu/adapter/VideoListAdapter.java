/*
 * Binds video thumbnails, gating each row by AppUtils.hasQuota for its position. Rows with quota
 * show a play icon and a sharp rounded thumbnail. Rows without quota show the VIP overlay and a
 * blurred rounded thumbnail.
 */
package com.hello.tinu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.hello.commonlib.base.adapter.CommonAdapter;
import com.hello.commonlib.base.adapter.ViewHolder;
import com.hello.tinu.R;
import com.hello.tinu.bean.VideoFile;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import app.chat.AppUtils;
import app.chat.BlurRoundedCornersTransform;
import app.chat.RoundedCornersTransform;

import java.util.List;

public class VideoListAdapter extends CommonAdapter<VideoFile> {

    public VideoListAdapter(Context context, List<VideoFile> datas) {
        super(context, R.layout.item_video_list, datas);
    }

    @Override
    public void convert(ViewHolder holder, VideoFile bean, int position) {
        BitmapTransformation bitmapTransformation ;
        // The decision depends on the row position, not on the VideoFile itself.
        if (AppUtils.hasQuota(position)){
            holder.setVisible(R.id.ll_vip_container, View.GONE);
            holder.setVisible(R.id.iv_video_play,View.VISIBLE);
            // Corner radius 12 for an unlocked thumbnail.
            bitmapTransformation= new RoundedCornersTransform(12);
        }else {
            holder.setVisible(R.id.ll_vip_container, View.VISIBLE);
            holder.setVisible(R.id.iv_video_play,View.GONE);
            // Same radius, but blurred, so a locked thumbnail is not clearly visible.
            bitmapTransformation = new BlurRoundedCornersTransform(12);
        }

        // icon_normal is shown while the thumbnail loads and also if the load fails.
        Glide.with(mContext).load(bean.getVideoThumb())
                .placeholder(R.mipmap.icon_normal)
                .error(R.mipmap.icon_normal)
                .transform(bitmapTransformation)
                .into((ImageView) holder.getView(R.id.iv_video));
    }
}
