/*
 * Feeds Usertype.BannerConfig items into a youth Banner carousel. Each page shows the config's
 * image with rounded corners and a fallback image on failure. A tap forwards the item to an
 * optional listener.
 */
package com.hello.tinu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hello.tinu.R;
import com.youth.banner.adapter.BannerAdapter;

import app.common.CommonUtils;

import java.util.List;

import pb.Usertype;

public class HomeBannerAdapter extends BannerAdapter<Usertype.BannerConfig, HomeBannerAdapter.ViewHolder> {
    public OnBannerItemClickListener onBannerItemClickListener;
    public HomeBannerAdapter(List<Usertype.BannerConfig> datas) {
        super(datas);

    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public void onBindView(ViewHolder holder, Usertype.BannerConfig data, int position, int size) {
        // Corner radius 12. img_failed is shown if the image cannot be loaded.
        CommonUtils.loadRoundedImage(data.getImage(), 12, holder.imageView, R.mipmap.img_failed);
        holder.imageView.setOnClickListener(v->{
            if (onBannerItemClickListener!=null){
                // The item is looked up in mDatas by position when the tap happens, not captured
                // at bind time.
                onBannerItemClickListener.onBannerItemClick(mDatas.get(position));
            }
        });
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img_banner, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(@NonNull View view) {
            super(view);
            // The item layout must contain an ImageView with id iv.
            imageView = view.findViewById(R.id.iv);
        }
    }

    public interface OnBannerItemClickListener{
        void onBannerItemClick(Usertype.BannerConfig bannerConfig);
    }
}
