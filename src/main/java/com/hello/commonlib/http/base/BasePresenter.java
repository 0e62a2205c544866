/*
 * Holds one model and view pair set together by setMV; onDestroy clears only the view.
 */
package com.hello.commonlib.http.base;

public class BasePresenter<M, V> {

    public M mModel;
    public V mView;

    public void setMV(M model, V view) {
        this.mModel = model;
        this.mView = view;
    }


    public void onDestroy() {
        mView = null;
    }

}
