/*
 * Lets the user pick one of four report reasons for a named user and returns the choice through a
 * callback. newInstance stores the name in the arguments, and onDialogCreate shows it in quotes,
 * collects the four reason icons and selects the first one. Each reason row sets reportType and
 * marks only its own icon as selected. Yes passes reportType to the callback and closes the
 * dialog, while no just closes it. The callback must be set before yes is tapped, or yes leaves
 * the dialog open.
 */
package com.hello.tinu.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hello.commonlib.widget.BaseDialogFragment;
import com.hello.tinu.R;

import pb.Usertype;

public class ReportDialog extends BaseDialogFragment {
    /**
     * Holds the most recently created instance. Each newInstance call replaces it, and
     * setOnReportCallBack returns it.
     */
    public static ReportDialog reportDialog;

    public static ReportDialog newInstance(String name) {
        reportDialog = new ReportDialog();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        reportDialog.setArguments(bundle);
        return reportDialog;
    }

    @BindView(R.id.iv_reason1)
    public ImageView iv_reason1;
    @BindView(R.id.iv_reason2)
    public ImageView iv_reason2;
    @BindView(R.id.iv_reason3)
    public ImageView iv_reason3;
    @BindView(R.id.iv_reason4)
    public ImageView iv_reason4;
    @BindView(R.id.tv_name)
    public TextView tv_name;

    /**
     * Starts at the fraud value to match the first reason, which onDialogCreate selects by
     * default.
     */
    public Usertype.ViolationType reportType = Usertype.ViolationType.ViolationFraud;

    public ImageView[] reasonViews;
    public OnReportCallBack onReportCallBack;

    @Override
    public int getDialogLayoutId() {
        return R.layout.dialog_report;
    }

    @Override
    public int getDialogTheme() {
        return DialogStyle.commDialogStyle;
    }

    @OnClick({R.id.tv_no, R.id.ll_reason1, R.id.ll_reason2, R.id.ll_reason3, R.id.ll_reason4,
            R.id.tv_yes})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_yes:
                // With no callback set, yes neither reports nor dismisses.
                if (onReportCallBack != null) {
                    onReportCallBack.onReport(reportType);
                    dismiss();
                }
                break;
            case R.id.tv_no:
                dismiss();
                break;
            case R.id.ll_reason1:
                reportType = Usertype.ViolationType.ViolationFraud;
                setSelect(0);
                break;
            case R.id.ll_reason2:
                setSelect(1);
                reportType = Usertype.ViolationType.ViolationPorn;
                break;
            case R.id.ll_reason3:
                setSelect(2);
                reportType = Usertype.ViolationType.ViolationReaction;
                break;
            case R.id.ll_reason4:
                setSelect(3);
                reportType = Usertype.ViolationType.ViolationOther;
                break;
        }
    }

    @Override
    public void onDialogCreate() {
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Built after the views are bound so the array holds the real icons. setSelect depends on
        // it, and index i matches reason row i+1.
        reasonViews = new ImageView[] {iv_reason1, iv_reason2, iv_reason3, iv_reason4};
        Bundle bundle = getArguments();
        // Relies on the dialog having been made through newInstance; without arguments,
        // getArguments returns null here.
        String name = bundle.getString("name");
        tv_name.setText("\"" + name + "\"");
        setSelect(0);
    }

    //选择上报问题
    private void setSelect(int index) {
        // Exactly one icon ends up selected when index is 0 to 3, and any other index clears all
        // four.
        for (int i = 0; i < reasonViews.length; i++) {
            reasonViews[i].setSelected(index == i);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Returns the static instance so the call can be chained after newInstance.
     */
    public ReportDialog setOnReportCallBack(OnReportCallBack reportCallBack) {
        this.onReportCallBack = reportCallBack;
        return reportDialog;
    }

    /**
     * 举报
     */
    public interface OnReportCallBack {
        void onReport(Usertype.ViolationType type);
    }
}
