/*
 * Base for row holders: subclasses implement the full bind, and the partial-update bind falls back
 * to it by default. The adapter passes the data index to the full bind and the adapter position to
 * the payload form.
 */
package com.hello.commonlib.widget.recycle;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Row holder of the list screens. onBindViewHolder(holder, position) gets the index into the
 * screen's data list; the payload form gets the adapter position and, unless overridden, rebinds
 * the whole row.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBindViewHolder(BaseViewHolder holder, int position);

    public void onBindViewHolder(int position, @NonNull List<Object> payloads) {
        onBindViewHolder(this, position);
    }
}
