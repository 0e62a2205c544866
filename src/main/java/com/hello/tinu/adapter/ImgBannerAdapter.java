/*
 * Displays a list of image addresses in a youth Banner carousel, one rounded image per page. Pages
 * have no click handling.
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

public class ImgBannerAdapter extends BannerAdapter<String, ImgBannerAdapter.ViewHolder> {

    public ImgBannerAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public void onBindView(ViewHolder holder, String data, int position, int size) {
        // Each string is loaded as an image with corner radius 12. img_failed is the fallback on
        // failure.
        CommonUtils.loadRoundedImage(data, 12, holder.imageView, R.mipmap.img_failed);
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img_banner, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv);
        }
    }
}
