package app.chat;

import android.util.Log;

import f.d.j.a_2;
import f.d.m.e.a.d;
import f.d.m.e.a.e_2;
import f.d.p.b_2;
import f.d.p.c_2;

import java.util.HashMap;

public class RxBus {

    /**
     * The field is volatile, so the second null check sees a fully built instance.
     */
    public static volatile RxBus instance ;
    public HashMap<String, a_2> subscriptions;

    /**
     * 主题
     */
    public final c_2<Object> bus ;

    // 将 Subject 进行封装
    public RxBus() {
        c_2 subject = new f.d.p.a_2<>();
        // The subject is wrapped only when it is not already a b_2.
        bus = !(subject instanceof b_2) ? new b_2(subject) : subject;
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
        bus.onNext(o);
    }

    /**
     * 订阅事件源
     */
    public <T> void subscribe(Class<T> eventType, f.d.l.b_2<T> next) {
        // Every subscriber shares this handler, which only writes to the log under a fixed tag.
        f.d.l.b_2 onError = (f.d.l.b_2<Throwable>) throwable -> Log.e("NewsMainPresenter", throwable.toString());
        // 将 bus 转为带缓冲的事件流
        f.d.m.e.a.c_2 fromBus = new f.d.m.e.a.c_2<>(bus);
        int bufferSize = f.d.a_2.a;
        f.d.m.b.b_2.b(bufferSize, "capacity");
        f.d.m.e.a.g_2 buffered = new f.d.m.e.a.g_2<>(fromBus, bufferSize, true, false, f.d.m.b.a_2.b);
        // 只保留 eventType 类型的事件，并转换为该类型
        f.d.m.b.b_2.a(eventType, "clazz is null");
        f.d.m.b.a_2.b_2 instanceFilter = new f.d.m.b.a_2.b_2<>(eventType);
        f.d.m.b.b_2.a(instanceFilter, "predicate is null");
        f.d.m.e.a.b_2 filtered = new f.d.m.e.a.b_2<>(buffered, instanceFilter);
        f.d.m.b.b_2.a(eventType, "clazz is null");
        f.d.m.b.a_2.a_3 castMapper = new f.d.m.b.a_2.a_3<>(eventType);
        f.d.m.b.b_2.a(castMapper, "mapper is null");
        e_2 mapped = new e_2<>(filtered, castMapper);
        // 指定订阅与回调所在的调度器
        f.d.h_2 subscribeScheduler = f.d.o.a_2.a;
        f.d.m.b.b_2.a(subscribeScheduler, "scheduler is null");
        f.d.m.b.b_2.a(subscribeScheduler, "scheduler is null");
        f.d.m.e.a.h_2 subscribedOn = new f.d.m.e.a.h_2<>(mapped, subscribeScheduler, true);
        f.d.h_2 observeScheduler = f.d.i.a.a_2.a();
        int observeBufferSize = f.d.a_2.a;
        f.d.m.b.b_2.a(observeScheduler, "scheduler is null");
        f.d.m.b.b_2.b(observeBufferSize, "bufferSize");
        f.d.a_2 observedOn = new f.d.m.e.a.f_2<>(subscribedOn, observeScheduler, false, observeBufferSize);
        f.d.l.a_2 onComplete = f.d.m.b.a_2.b;
        d onSubscribe = d.INSTANCE;
        f.d.m.b.b_2.a(next, "onNext is null");
        f.d.m.b.b_2.a(onError, "onError is null");
        f.d.m.b.b_2.a(onComplete, "onComplete is null");
        f.d.m.b.b_2.a(onSubscribe, "onSubscribe is null");
        f.d.m.h.c_2 eventSubscription = new f.d.m.h.c_2<>(next, onError, onComplete, onSubscribe);
        // The chain starts here, before it is recorded in the map.
        observedOn.a(eventSubscription);
        // 按事件类型保存订阅，便于取消
        if (this.subscriptions == null) {
            this.subscriptions = new HashMap<>();
        }
        // Class.toString gives the key. For example, MessageShowEvent.class maps to "class
        // com.hello.commonlib.event.MessageShowEvent". unsubscribe must get the same Class, not an
        // event instance.
        String key = eventType.toString();
        // A second subscription for the same type joins the existing group, and both stay active.
        if (this.subscriptions.get(key) != null) {
            this.subscriptions.get(key).b(eventSubscription);
        } else {
            a_2 disposables = new a_2();
            disposables.b(eventSubscription);
            subscriptions.put(key, disposables);
        }
    }

    /**
     * This does nothing when the key is absent. Otherwise it disposes every subscription for that
     * type at once.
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
