/*
 * Subclasses the RongCloud conversation list and changes three hooks: the adapter, the tap and the
 * long press. The rewarded ad is created once in onCreate and reused for every tap on the 6666
 * row. The refresh subscription opened there is disposed in onDestroy. The long-pressed position
 * is shared through UserCache.deleteCardPosition for the row drawing.
 */
package com.hello.tinu.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.hello.commonlib.event.AdvertRefreshEvent;
import com.hello.tinu.MyApplication;
import com.hello.tinu.rongcloud.ConversationListAdapter;
import com.hello.tinu.utils.MyUtils;

import app.chat.RxBus;
import app.session.UserCache;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.widget.adapter.BaseAdapter;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imkit.conversationlist.model.BaseUiConversation;

/**
 * The Messages tab's conversation list: rows through the app's ConversationListAdapter; a long
 * press marks the row whose delete card MyConversationProvider shows. Each time the tab shows
 * (AdvertRefreshEvent), the ad row 7777 draws the native ad again; a tap on the row 6666 plays its
 * rewarded video instead of opening a chat.
 */
public class ConversationListFragment extends io.rong.imkit.conversationlist.ConversationListFragment {
    private ATRewardVideoAd reward;
    private Disposable advertRefresh;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rewarded ad for this placement is created without a listener of its own.
        reward = MyUtils.getInstance().initRewardAt(getContext(), "b62c4430c907e6", null);
        // a Disposable of its own: RxBus.unsubscribe(Class) would drop every subscriber of the type
        advertRefresh = RxBus.getInstance().subscribe(AdvertRefreshEvent.class, event -> {
            // The flag is set before refresh, so the redraw that follows sees it.
            MyApplication.isMessageAdvertRefresh = true;
            refresh();
        });
    }

    @Override
    public void onDestroy() {
        // Disposed before the parent tears down, so no refresh event reaches a destroyed fragment.
        advertRefresh.dispose();
        super.onDestroy();
    }

    @Override
    protected BaseAdapter<BaseUiConversation> onResolveAdapter() {
        return new ConversationListAdapter();
    }

    @Override
    public void onItemClick(View view, ViewHolder holder, int position) {
        // A negative position (no row) and every other target id fall through to the normal chat
        // opening, so getItem is only reached with a position of 0 or more.
        if (position < 0 || !mAdapter.getItem(position).mCore.getTargetId().equals("6666")) {
            super.onItemClick(view, holder, position);
            return;
        }
        // the reward is recorded through MyUtils.saveAdvert; the next video loads for the next tap
        if (reward.isAdReady()) reward.show(getActivity());
        // Runs on every tap: if no video was ready, this tap only starts loading, and a later tap
        // can show it.
        reward.load();
    }

    @Override
    public boolean onItemLongClick(View view, ViewHolder holder, int position) {
        // notifyDataSetChanged redraws every row, so both the old and the new marked position are
        // drawn again; returning true consumes the long press.
        UserCache.getInstance().deleteCardPosition = position;
        mAdapter.notifyDataSetChanged();
        return true;
    }
}
