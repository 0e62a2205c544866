/*
 * A ListView adapter that shows each ChooseListBean as a title with a check image. The image's
 * selected state follows the bean's getItem flag. Row views are inflated once and reused, and
 * their child views are cached in a ViewHolder stored as the view tag.
 */
package com.hello.tinu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hello.tinu.R;
import com.hello.tinu.bean.ChooseListBean;

import java.util.List;

public class ChooseAdapter extends BaseAdapter {
    public Context context;
    public List<ChooseListBean> listStr;

    public ChooseAdapter(Context context, List<ChooseListBean> listStr) {
        this.context = context;
        this.listStr = listStr;
    }

    @Override
    public int getCount() {
        // listStr must not be null. An empty list yields a count of 0, so getView is never asked
        // for a row.
        if (listStr.size() > 0) {
            return listStr.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // On an empty list this returns an empty string instead of null, so callers that cast to
        // ChooseListBean must check the count first.
        if (listStr.size() > 0) {
            return listStr.get(position);
        }
        return "";

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            // Inflated without a parent, so the root's layout params from area_item are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.area_item, null);
            holder.textTv = convertView.findViewById(R.id.tv_title);
            holder.checkImg = convertView.findViewById(R.id.iv_area);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getItem() is a boolean flag here and drives the check image's selected drawable state.
        holder.checkImg.setSelected(listStr.get(position).getItem());
        holder.textTv.setText(listStr.get(position).getTitle());
        return convertView;
    }

    public static class ViewHolder {
        public TextView textTv;
        public ImageView checkImg;
    }
}
