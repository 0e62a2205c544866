package com.hello.commonlib.http.base;

public class BasePresenter<M, V> {

    public M mModel;
    public V mView;

    public void setMV(M M, V V) {
        this.mModel = M;
        this.mView = V;
    }


    /**
     * Only the view is released; mModel stays set after destroy.
     */
    public void onDestroy() {
        mView = null;
    }

}
