/*
 * Every row uses the same layout: viewType is ignored and the id given to the constructor is
 * returned.
 */
package com.hello.commonlib.base.adapter;

import android.content.Context;

import java.util.List;

/**
 * MultiItemTypeAdapter with one row layout for every item.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    public int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return mLayoutId;
    }
}
