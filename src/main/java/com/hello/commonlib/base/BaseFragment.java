/*
 * Minimal fragment base that keeps the attaching context, calls the abstract init once the host
 * activity is created, and unbinds ButterKnife when the view is destroyed.
 */
package com.hello.commonlib.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    public Context mContext;
    public Unbinder unbinder;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binder is only set if a subclass assigns it, so null is allowed.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public abstract void init();
}
