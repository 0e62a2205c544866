/*
 * Fragment base for the presenter-model-view split. onCreateView inflates getLayoutId, binds
 * ButterKnife to it, detaches the view from any parent, reads the current user and calls initView.
 * onActivityCreated later builds presenter and model by reflection when the fragment implements
 * BaseView, then calls init and initListener. onDestroy tells the presenter to tear down and
 * clears it.
 */
package com.hello.commonlib.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hello.commonlib.http.base.BaseModel;
import com.hello.commonlib.http.base.BasePresenter;
import com.hello.commonlib.http.base.BaseView;

import app.common.CommonUtils;

import pb.Usertype;

public abstract class BaseFragmentMvp<P extends BasePresenter, M extends BaseModel> extends Fragment {
    public P mPresenter;
    public M mModel;
    public View rootView;
    public Context mContext;
    public Unbinder unbinder;
    public Usertype.User mUser;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the presenter means a second onDestroy does not call presenter.onDestroy again.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    public abstract int getLayoutId();

    public void initListener() {

    }

    public abstract void initView();

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root view is not attached to the container here.
        rootView = inflater.inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, rootView);
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
        }
        // A view that still has a parent cannot be returned to the fragment manager, so it is
        // removed first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        mUser = BaseApplication.getInstance().getmUser();
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created after the view exists, so initView runs with mPresenter still
        // null. Only init and later code can rely on it.
        if (this instanceof BaseView) {
            mPresenter = (P) CommonUtils.getGenericClass(this, 0);
            mModel = (M) CommonUtils.getGenericClass(this, 1);
            if (mPresenter != null && mModel != null && this instanceof BaseView) {
                mPresenter.setMV(mModel, this);
            }
        }
        init();
        initListener();
    }

    public void setTheme() {

    }

    public abstract void init();
}
