/*
 * Follows pushes on the user's stream: the test listens on the app bus for host status and balance
 * events, reopens the stream with the logged-in token and subscribes to one host. A backend status
 * change arrives as an event for that host; a backend reward raises the cached balance to 100, and
 * a 10-coin gift lowers it to 90, which comes back as a balance push and in the cached user.
 */
package com.hello.commonlib.http;

import static org.junit.Assert.assertEquals;

import com.hello.commonlib.base.BaseApplication;
import com.hello.commonlib.event.StatusBodyEvent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.chat.AppUtils;
import app.chat.RxBus;
import app.session.StreamManager;
import app.session.UserCache;
import com.hello.commonlib.http.mode.GMode;
import pb.Usertype;

public class StreamTest extends BackendTestBase {

    @Test
    public void streamCarriesHostStatusAndBalance() {
        Usertype.User me = login("ed@example.com");
        List<StatusBodyEvent> statuses = new ArrayList<>();
        List<Usertype.StreamMessage.BalanceStatusBody> balances = new ArrayList<>();
        // Subscribing before the stream reopens keeps early pushes from being missed; connect gave
        // this test a fresh bus.
        RxBus.getInstance().subscribe(StatusBodyEvent.class, statuses::add);
        RxBus.getInstance().subscribe(Usertype.StreamMessage.BalanceStatusBody.class, balances::add);
        // a stream opened with the logged-in user's token
        StreamManager.getInstance().reset();
        StreamManager streams = StreamManager.getInstance();

        AppUtils.subscribeHostStatus(Collections.singletonList(2001));
        // Waits for the first status before changing it, so the Busy seen later is the change and
        // not the starting state.
        await(() -> streams.onlineStatuses.get(2001) == Usertype.OnlineStatus.Online);
        server.backend.setHostStatus(2001, Usertype.OnlineStatus.Busy);
        await(() -> !statuses.isEmpty() && statuses.get(statuses.size() - 1).status == Usertype.OnlineStatus.Busy);
        assertEquals(2001, statuses.get(statuses.size() - 1).id);

        server.backend.pushReward(me.getId(), 100);
        await(() -> UserCache.getInstance().getUser().getBalance() == 100);
        // MyConversationActivity's gift: one Rose (10 coins)
        new GMode().sendGift(2001, 1, 1, 0, BaseApplication.chooseAreaId).subscribe(new ApiObserver<Usertype.GiftRecord>() {
            @Override
            public void onSuccess(Usertype.GiftRecord record) {
            }

            @Override
            public void onError(io.grpc.Status.Code error) {
                throw new AssertionError(error);
            }
        });
        await(() -> !balances.isEmpty() && balances.get(balances.size() - 1).getBalance() == 90);
        assertEquals(90, UserCache.getInstance().getUser().getBalance());
    }
}
