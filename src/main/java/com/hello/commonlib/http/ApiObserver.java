/*
 * Adapts an RxJava Observer to two callbacks: each emitted value goes to onSuccess and any error
 * to onError as a gRPC status code. Subscription and completion are ignored, so no Disposable is
 * kept for cancelling the call.
 */
package com.hello.commonlib.http;

import io.grpc.Status;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for one GMode reply: the reply goes to onSuccess, a failure to onError as the gRPC
 * status code (UNKNOWN for a failure that carries no status).
 */
public abstract class ApiObserver<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    public abstract void onError(Status.Code error);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onError(Status.fromThrowable(e).getCode());
    }

    @Override
    public void onComplete() {
    }
}
