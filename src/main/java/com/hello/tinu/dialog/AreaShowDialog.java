/*
 * Top-anchored dialog that lists areas as wrapping chips and lets the user pick one.
 * AreaListAdapter highlights the area whose id equals areaId, which starts from the saved AREA_ID
 * preference and is replaced by BaseApplication.chooseAreaId when that is not -1. A VIP may choose
 * any area, and anyone may choose the area loaded at open. A valid choice moves the highlight,
 * reports the id and name through OnChooseClick and closes the dialog. Any other choice opens
 * VipActivity with INTENT_DATA 6 and leaves the dialog open.
 */
package com.hello.tinu.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hello.commonlib.base.BaseApplication;
import com.hello.commonlib.widget.BaseDialogFragment;
import com.hello.tinu.R;
import com.hello.tinu.activity.VipActivity;

import app.session.UserCache;
import app.chat.PrefsManager;

import java.util.List;

import pb.Usertype;

public class AreaShowDialog extends BaseDialogFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    public OnChooseClick onChooseClick;
    public List<Usertype.Area> areaList;
    public AreaListAdapter areaListAdapter;

    public AreaShowDialog(List<Usertype.Area> areaList, OnChooseClick onChooseClick) {
        this.areaList = areaList;
        this.onChooseClick = onChooseClick;
    }

    @Override
    public int getGravity() {
        return Gravity.TOP;
    }

    @Override
    public int getDialogLayoutId() {
        return R.layout.dialog_area;
    }

    @Override
    public int getDialogTheme() {
        return DialogStyle.selectTopDialogStyle;
    }

    @Override
    public void onDialogCreate() {
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Row direction with wrapping and start justification lays the chips left to right and
        // starts a new line when a row is full.
        FlexboxLayoutManager layoutmanager = new FlexboxLayoutManager(getContext());
        layoutmanager.setFlexDirection(FlexDirection.ROW);
        layoutmanager.setFlexWrap(FlexWrap.WRAP);
        layoutmanager.setJustifyContent(JustifyContent.FLEX_START);
        mRecyclerView.setLayoutManager(layoutmanager);

        // The adapter is built only while none exists, from the list and callback given to the
        // constructor.
        if (areaListAdapter == null) {
            areaListAdapter = new AreaListAdapter(areaList, onChooseClick);
            mRecyclerView.setAdapter(areaListAdapter);
        }
    }

    public class AreaListAdapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * areaId is the highlighted id. oldAreaId keeps the id read from preferences and is the
         * only area a non-VIP may pick.
         */
        public int areaId;
        public int oldAreaId;
        public List<Usertype.Area> areaList;
        public OnChooseClick onChooseClick;

        public AreaListAdapter(List<Usertype.Area> areaList, OnChooseClick onChooseClick) {
            this.areaId = PrefsManager.getInstance().getInt("AREA_ID");
            this.oldAreaId = areaId;
            this.areaList = areaList;
            this.onChooseClick = onChooseClick;
        }

        @Override
        public int getItemCount() {
            return areaList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            holder.tv_areas.setText(areaList.get(position).getName());
            // The selected state gives the chip whose id matches areaId its highlighted look.
            holder.tv_areas.setSelected(areaList.get(position).getId() == areaId);

            holder.tv_areas.setOnClickListener(view -> {
                int chosenId = areaList.get(position).getId();

                // 切换到其他地区需要VIP
                if (chosenId == oldAreaId || UserCache.getInstance().isVip()) {
                    areaId = chosenId;
                    // All chips are rebound to move the highlight before the callback runs and the
                    // dialog dismisses.
                    notifyDataSetChanged();
                    if (onChooseClick != null) {
                        onChooseClick.onChoose(areaList.get(position).getId(), areaList.get(position).getName());
                    }
                    dismiss();
                } else {
                    getActivity().startActivity(new Intent(getActivity(), VipActivity.class).putExtra("INTENT_DATA", 6));
                }

            });
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_area_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            // Runs for each new holder, so a chooseAreaId other than -1 replaces the preference
            // value before that holder is bound.
            if (BaseApplication.chooseAreaId != -1) {
                areaId = BaseApplication.chooseAreaId;
            }
            return viewHolder;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_areas;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_areas = itemView.findViewById(R.id.tv_areas);
        }
    }

    public interface OnChooseClick {
        void onChoose(int areaId, String areaName);
    }

}
