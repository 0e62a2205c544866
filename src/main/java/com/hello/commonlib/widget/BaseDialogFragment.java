/*
 * Base for dialogs whose subclasses supply the layout, the theme and optionally the gravity.
 * onCreateDialog builds a title-less dialog from them, binds views with ButterKnife, sizes the
 * window to its content on a transparent background, then calls onDialogCreate. Dismissal is
 * forwarded to an optional listener, and show(FragmentManager) refuses to add a second copy.
 */
package com.hello.commonlib.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hello.commonlib.R;
import com.youth.banner.util.LogUtils;

import app.ui.OnItemClickListener;

/**
 * 对话框
 */
public abstract class BaseDialogFragment extends DialogFragment {

  public interface DialogStyle {

    int commDialogStyle =  R.style.Comm_dialog_style;
    int selectTopDialogStyle =  R.style.Select_top_dialog;
  }

  public Dialog dialog;

  public OnItemClickListener listener;
  public Unbinder bind;

  public View rootView;

  public boolean canCanceable;
  public DialogInterface.OnDismissListener onDismissListener;

  /**
   * Returns the field set in onCreateDialog, so it is null until the framework has created the
   * dialog.
   */
  @Override
  public Dialog getDialog() {
    return dialog;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    dialog = new Dialog(getContext(), getDialogTheme());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setCancelable(true);

    rootView = LayoutInflater.from(getContext())
        .inflate(getDialogLayoutId(), null);
    // Binding happens before onDialogCreate so the subclass hook can use its bound views; the
    // Unbinder is kept for onDestroyView.
    bind = ButterKnife.bind(this, rootView);
    dialog.setContentView(rootView);

    Window window = dialog.getWindow();
    window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    window.setBackgroundDrawable(
        new ColorDrawable(getResources().getColor(android.R.color.transparent)));
    WindowManager.LayoutParams lp = window.getAttributes();
    // Gravity comes from getGravity, which is CENTER unless a subclass overrides it.
    lp.gravity = getGravity();
    window.setAttributes(lp);

    onDialogCreate();
    // Registers this fragment as the dialog's listener so onDismiss below runs and can forward to
    // onDismissListener.
    dialog.setOnDismissListener(this);
    return dialog;
  }

  public abstract void onDialogCreate();

  public int getGravity() {
    return Gravity.CENTER;
  }

  public abstract int getDialogLayoutId();

  /**
   * 对话框主题
   */
  public abstract int getDialogTheme();

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // bind is only assigned in onCreateDialog, so this relies on that method having run before the
    // view is destroyed.
    this.bind.unbind();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (onDismissListener != null) {
      onDismissListener.onDismiss(dialog);
    }
  }

  public void setOnClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
    this.onDismissListener = onDismissListener;
  }

  /**
   * 显示对话框，已添加时不重复显示
   */
  public void show(FragmentManager manager) {
    try {
      // The check uses the fixed tag "MyDialog", so any fragment under that tag in the manager,
      // including a different dialog subclass, blocks this one from showing.
      if (isAdded() || manager.findFragmentByTag("MyDialog") != null) {
        return;
      }
      show(manager, "MyDialog");
    } catch (Exception e) {
      LogUtils.e("显示异常:" + e.toString());
    }
  }

}
