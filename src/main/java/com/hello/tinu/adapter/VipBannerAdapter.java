/*
 * Feeds a banner carousel with VipBannerBean slides. onCreateHolder inflates item_banner_vip for
 * each page, and the holder looks up its image and two text views once. onBindView then copies the
 * bean's image resource, title and description into those views. The list given to the constructor
 * is passed straight to the banner base class.
 */
package com.hello.tinu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hello.tinu.R;
import com.hello.tinu.bean.VipBannerBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class VipBannerAdapter extends BannerAdapter<VipBannerBean, VipBannerAdapter.ViewHolder> {


    public VipBannerAdapter(List<VipBannerBean> mDatas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mDatas);
    }

    @Override
    public void onBindView(ViewHolder holder, VipBannerBean data, int position, int size) {
        //更新数据
        holder.iv_head.setImageResource(data.getImg());
        holder.tv_title.setText(data.getTitle());
        holder.tv_desc.setText(data.getDesc());
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's RecyclerView attaches the page itself, while
        // passing parent still lets the layout params from the XML apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_vip, parent, false));
    }

    /**
     * Resolves the three views once per inflated page so that binding only has to set values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_title;
        public TextView tv_desc;
        public ImageView iv_head;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_desc = itemView.findViewById(R.id.tv_desc);

        }
    }

}
