/*
 * Builds an action sheet anchored to the bottom of the screen. Callers queue labelled entries with
 * addBottomItem. When the dialog is first created, onCreate inflates the layout and stretches the
 * window to full width. setSheetItems then turns each queued SheetItem into a styled TextView
 * inside lLayout_content. Tapping an entry calls its listener with a 1-based position and then
 * dismisses, while the cancel text only dismisses. Entries must be queued before the dialog is
 * created, because rows are built only from onCreate.
 */
package com.hello.tinu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hello.tinu.R;

import app.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomDialog extends Dialog {
    public Context context;
    public TextView txt_cancel;
    public ScrollView sLayout_content;
    public LinearLayout lLayout_content;
    /**
     * Null until the first addBottomItem call, and read only by setSheetItems.
     */
    public List<SheetItem> sheetItemList;


    public BottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Appends one row per item, in list order, so onCreate must have found lLayout_content first;
     * a null or empty list adds nothing.
     */
    private void setSheetItems() {
        if (sheetItemList == null || sheetItemList.size() <= 0) {
            return;
        }

        int size = sheetItemList.size();
        // The counter starts at 1, so the position passed to the listener is 1-based. With three
        // items the rows report 1, 2 and 3, while the list is read at i - 1.
        for (int i = 1; i <= size; i++) {

            final int index = i;
            SheetItem sheetItem = sheetItemList.get(i - 1);
            String strItem = sheetItem.name;
            final OnSheetItemClickListener listener = sheetItem.itemClickListener;
            TextView textView = new TextView(context);
            textView.setText(strItem);
            textView.setTextSize(16);
            textView.setBackground(context.getResources().getDrawable(R.drawable.shape_blue_btn_bg));
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(context.getResources().getColor(R.color.white));


            // -1 marks an item without an icon; any other value is loaded as a drawable resource
            // and placed left of the label.
            if (sheetItemList.get(i - 1).drawabid != -1) {
                Drawable drawable =context. getResources().getDrawable(sheetItemList.get(i - 1).drawabid);
                // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                drawable.setBounds(4, 4, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable,null,null,null);
            }


            float density = context.getResources().getDisplayMetrics().density;
            // 设置边距
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(context,56));
            // Each row is 56dp tall and full width, with 21dp side margins and 16dp above it,
            // converted to pixels by CommonUtils.dp2px.
            lp.setMargins(CommonUtils.dp2px(context,21), CommonUtils.dp2px(context,16), CommonUtils.dp2px(context,21), 0);
            textView.setLayoutParams(lp);
            // The listener runs first and dismiss follows, so the sheet closes after every tap
            // whatever the listener does.
            textView.setOnClickListener(v -> {
                listener.onClick(index);
                dismiss();
            });
            lLayout_content.addView(textView);
        }
    }

    /**
     * 需传入的数据
     */
    public class SheetItem {
        /**
         * Defaults to -1, the no-icon value setSheetItems checks for; only the three-argument
         * constructor changes it.
         */
        public int drawabid = -1;
        public String name;
        public OnSheetItemClickListener itemClickListener;


        public SheetItem(String name, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.itemClickListener = itemClickListener;
        }

        public SheetItem(String name, int drawabid, final OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.drawabid = drawabid;
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * Creates the list on first use and appends an item without an icon. It returns this so calls
     * can be chained before the dialog is shown.
     */
    public BottomDialog addBottomItem(String strItem, final OnSheetItemClickListener listener) {
        if (sheetItemList == null) {
            sheetItemList = new ArrayList();
        }
        sheetItemList.add(new SheetItem(strItem, listener));
        return this;
    }

    /**
     * 底部的回调
     */
    public interface OnSheetItemClickListener {
        /**
         * position is 1-based, counted in the order items were added.
         */
        void onClick(int position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom);
        // Full width and content height, with decor padding removed and gravity BOTTOM, so the
        // sheet spans the screen edge to edge at its bottom.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        final View view = getWindow().getDecorView();
        view.setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        sLayout_content = findViewById(R.id.sLayout_content);
        lLayout_content = findViewById(R.id.lLayout_content);
        txt_cancel = findViewById(R.id.txt_cancel);

        txt_cancel.setOnClickListener(v -> dismiss());

        // Must follow the view lookups, because it adds rows to lLayout_content.
        setSheetItems();
    }
}
