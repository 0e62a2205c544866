/*
 * Bottom sheet that lists purchasable commodities in a three-column grid under the user's current
 * balance. onCreate sizes the window to full width at the bottom, finds the views and calls
 * setItems. setItems attaches a BalanceAdapter and then supplies commoditys through updateList. A
 * tap reports that commodity with isMark false and dismisses. onStart refreshes the balance text
 * each time the dialog is shown.
 */
package com.hello.tinu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hello.commonlib.base.adapter.MultiItemTypeAdapter;
import com.hello.tinu.R;
import com.hello.tinu.adapter.BalanceAdapter;

import app.session.UserCache;

import java.util.List;

import pb.Usertype;

public class BalanceDialog extends Dialog {

    public RecyclerView rc_balance;
    public Context context;

    public List<Usertype.Commodity> commoditys;
    public ImageView iv_close;
    public TextView tv_balance;

    public OnChargeClick onChargeClick;

    public BalanceDialog(@NonNull Context context, int themeResId, List<Usertype.Commodity> commoditys, OnChargeClick onChargeClick) {
        super(context, themeResId);
        this.context = context;
        this.commoditys = commoditys;
        this.onChargeClick = onChargeClick;
    }

    private void setItems() {
        tv_balance.setText(UserCache.getInstance().getUser().getBalance() + "");
        rc_balance.setLayoutManager(new GridLayoutManager(context, 3));
        // The adapter starts with a null list; the data arrives through updateList after the click
        // listener is set.
        MultiItemTypeAdapter multiItemTypeAdapter = new BalanceAdapter(context, null);
        rc_balance.setAdapter(multiItemTypeAdapter);
        multiItemTypeAdapter.setOnItemClickListener((view, holder, position) -> {
            if (onChargeClick != null) {
                // position indexes commoditys directly, so the adapter's list must stay in the
                // same order as this field.
                onChargeClick.onChoose(commoditys.get(position), false);
            }
            dismiss();
        });

        multiItemTypeAdapter.updateList(commoditys);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_balance);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Zero decor padding lets the content reach the screen edges, so the MATCH_PARENT width
        // applied below is not inset by the window's padding.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
        getWindow().setGravity(Gravity.BOTTOM);
        rc_balance = findViewById(R.id.rc_balance);
        tv_balance = findViewById(R.id.tv_balance);
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(view -> dismiss());

        setItems();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-reads the cached user's balance each time the dialog starts, guarded for the case
        // where tv_balance has not been found yet.
        if (tv_balance != null) {
            tv_balance.setText(UserCache.getInstance().getUser().getBalance() + "");
        }

    }

    public void setOnChooseClick(OnChargeClick onChargeClick) {
        this.onChargeClick = onChargeClick;
    }

    public interface OnChargeClick {
        void onChoose(Usertype.Commodity commodity, boolean isMark);
    }

}
