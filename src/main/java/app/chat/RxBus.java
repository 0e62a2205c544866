/*
 * Process-wide event bus. post pushes any object into one serialized PublishSubject, and subscribe
 * filters that stream by class and delivers matching events on the Android main thread.
 * Subscriptions are also grouped in a map keyed by the event class's toString, so unsubscribe with
 * the same Class disposes all of them at once. A subscriber sees only the events posted after it
 * subscribed.
 */
package app.chat;

import android.util.Log;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;

public class RxBus {

    /**
     * The field is volatile so that the double-checked lock in getInstance publishes a fully built
     * instance.
     */
    public static volatile RxBus instance ;
    /**
     * The map is created by the first subscribe and is null until then; unsubscribe treats null as
     * nothing to do.
     */
    public HashMap<String, CompositeDisposable> subscriptions;

    /**
     * 主题
     */
    public final Subject<Object> subject ;

    // 将 Subject 进行封装
    public RxBus() {
        // The subject is wrapped only when it is not already serialized.
        subject = PublishSubject.create().toSerialized();
    }

    /**
     * 单例模式RxBus
     */
    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * 发送事件
     */
    public void post(Object o) {
        subject.onNext(o);
    }

    /**
     * 订阅事件源
     */
    public <T> Disposable subscribe(Class<T> eventType, Consumer<T> next) {
        // Errors in the chain, including ones thrown by next, are only logged; after an error that
        // subscription ends and receives no more events.
        Consumer<Throwable> onError = throwable -> Log.e("NewsMainPresenter", throwable.toString());
        // 将 bus 转为带缓冲的事件流
        // 只保留 eventType 类型的事件，并转换为该类型
        // 指定订阅与回调所在的调度器
        // The chain starts here, before it is recorded in the map.
        Disposable eventSubscription = subject.toFlowable(BackpressureStrategy.BUFFER).ofType(eventType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(next, onError);
        // 按事件类型保存订阅，便于取消
        if (this.subscriptions == null) {
            this.subscriptions = new HashMap<>();
        }
        // The key is Class.toString, which is "class " followed by the full name. unsubscribe only
        // matches when it is passed the same Class or something with an equal toString.
        String key = eventType.toString();
        if (this.subscriptions.get(key) != null) {
            this.subscriptions.get(key).add(eventSubscription);
        } else {
            CompositeDisposable disposables = new CompositeDisposable();
            disposables.add(eventSubscription);
            subscriptions.put(key, disposables);
        }
        return eventSubscription;
    }

    /**
     * Disposes every subscription grouped under the given key and drops the key. Later events of
     * that type reach none of those subscribers.
     */
    public void unsubscribe(Object eventType) {
        String key;
        if (this.subscriptions == null) {
            return;
        }
        key = eventType.toString();
        if (!this.subscriptions.containsKey(key)) {
            return;
        }
        if (this.subscriptions.get(key) != null) {
            this.subscriptions.get(key).dispose();
        }
        subscriptions.remove(key);
    }
}
