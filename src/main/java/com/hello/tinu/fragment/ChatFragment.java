/*
 * Shows a refreshable list of followed anchors, fetched 20 at a time with a cursor carried between
 * pages. Each reply is filtered against the anchors the user has reported, and the ids of all
 * anchors in the reply are passed on for status subscription. RxBus status messages patch the
 * matching rows in place, and a RefreshFollow event reloads the list. Both subscriptions are made
 * in onActivityCreat and removed in onDestroy.
 */
package com.hello.tinu.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hello.commonlib.base.BaseListFragmentMVP;
import com.hello.commonlib.event.RefreshFollow;
import com.hello.commonlib.http.base.HContract;
import com.hello.commonlib.http.mode.GMode;
import com.hello.commonlib.http.presenter.GPresenter;
import com.hello.commonlib.widget.recycle.BaseViewHolder;
import com.hello.tinu.MyApplication;
import com.hello.tinu.R;
import com.hello.tinu.activity.CallActivity;
import com.hello.tinu.activity.UserDetailActivity;

import app.common.CommonUtils;

import app.chat.AppUtils;
import app.chat.DateTimeUtil;
import app.chat.RongImManager;
import app.chat.RxBus;
import app.session.UserCache;

import io.grpc.Status;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import pb.Usertype;
import pb.Usertype.AnchorInfo;
import pb.user.User.AnchorListReply;
import pb.user.User.AnchorListType;
import pb.user.User.ConfigReply;

public class ChatFragment extends BaseListFragmentMVP<GPresenter, GMode, AnchorInfo> implements HContract.View<AnchorListReply> {

    @BindView(R.id.tv)
    public TextView textView;

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int position) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.fragment_item_follow, parent, false));
    }

    @Override
    public void onActivityCreat() {
        setRefreshing();
        //收到主播开播消息
        RxBus.getInstance().subscribe(Usertype.StreamMessage.StatusBody.class, body -> {
            for (int i = 0; i < mDataList.size(); i++) {
                AnchorInfo anchorInfo = mDataList.get(i);
                if (body.getEntityId() == anchorInfo.getId()) {
                    Usertype.OnlineStatus status = body.getStatus();
                    AnchorInfo newAnchorInfo = AnchorInfo.newBuilder(anchorInfo).setStatus(status).build();
                    mDataList.set(i, newAnchorInfo);
                    mAdapter.notifyItemChanged(i);
                }
            }
        });
        // A RefreshFollow event reloads the list the same way as the initial load.
        RxBus.getInstance().subscribe(RefreshFollow.class, body -> setRefreshing());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unsubscribe(Usertype.StreamMessage.StatusBody.class);
        RxBus.getInstance().unsubscribe(RefreshFollow.class);
    }

    @Override
    public void onNetFailed(Status.Code apiError) {
        loadFailed();
    }


    @Override
    public void onRefresh(int action) {
        super.onRefresh(action);
        // Without a connection no request is sent and the load ends as failed at once; otherwise
        // the request asks for the next 20 anchors after the current cursor.
        if (CommonUtils.isNetworkConnected(getContext())) {
            mPresenter.getAnchorList(AnchorListType.AnchorListFollow, cursor, 20);
        } else {
            loadFailed();
        }
    }

    @Override
    public void onNetSuccess(AnchorListReply anchorListReply) {
        // The page counter and cursor advance on every successful reply, before reported anchors
        // are filtered out. A null reply ends the load as a failure.
        mCurrentPage++;
        List<Integer> idList = null;
        if (anchorListReply != null) {
            // The returned cursor is stored for the next page request.
            cursor = anchorListReply.getCursor();
            idList = new ArrayList<>();
        } else {
            loadFailed();
            return;
        }
        List<AnchorInfo> dataList = new ArrayList<>();
        for (AnchorInfo anchorInfo : anchorListReply.getAnchorsList()) {
            idList.add(anchorInfo.getId());
            // Reported anchor ids are compared as strings, so id 42 is dropped when the cache list
            // holds "42". The id still went into idList above, so reported anchors stay in the
            // status subscription.
            List<String> reportAnchorIds = UserCache.getInstance().getReportAnchors();
            if (!reportAnchorIds.contains(anchorInfo.getId() + "")) {
                dataList.add(anchorInfo);
            }
        }
        List<Integer> finalIdList = idList;
        // The status subscription is posted to this thread's handler, so it runs after loadSuccess
        // below has shown the page.
        final Handler handler = new Handler();
        handler.post(() -> AppUtils.subscribeHostStatus(finalIdList));
        loadSuccess(dataList);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_avatar)
        public ImageView iv_avatar;
        @BindView(R.id.iv_state)
        public ImageView iv_state;
        @BindView(R.id.iv_call)
        public ImageView iv_call;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.iv_age)
        public ImageView iv_age;
        @BindView(R.id.tv_age)
        public TextView tv_age;

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            if (mDataList != null && mDataList.size() > 0) {
                tv_name.setText(mDataList.get(position).getNickname());
                iv_state.setImageResource(AppUtils.getStatusDrawable(mDataList.get(position).getStatus()));
                CommonUtils.loadImage(mDataList.get(position).getAvatar(), iv_avatar, true);
                // Birthday is in seconds and is scaled to milliseconds before the age is computed;
                // for example, 1000 becomes 1000000.
                long age = DateTimeUtil.getAge(mDataList.get(position).getBirthday() * 1000L);
                tv_age.setText(age + "");
            }
            // The call button is reset on every bind because holders are reused; its listeners
            // capture the position given at bind time.
            setOnclick(position, mDataList.get(position).getStatus());
            iv_avatar.setOnClickListener((v) -> startActivity(new Intent(getContext(),
                    UserDetailActivity.class).putExtra("INTENT_DATA", mDataList.get(position).getId())));
        }

        private void setOnclick(int position, Usertype.OnlineStatus onlineStatus) {
            // Online anchors get a call button and any other status gets a message button.
            if (onlineStatus == Usertype.OnlineStatus.Online) {
                iv_call.setImageResource(R.mipmap.ic_call_btn);
                iv_call.setOnClickListener((View v) -> {
                    AnchorInfo anchorInfo = mDataList.get(position);
                    if (anchorInfo != null) {
                        double price = anchorInfo.getPrice();

                        double user_balance = UserCache.getInstance().getUser().getBalance();
                        // When the balance covers the price, the status is checked again because
                        // it may have changed since binding: online opens the call screen, while
                        // busy or offline shows a toast. When the balance is lower, the call
                        // screen opens with the same extras and no status check.
                        if (user_balance >= price){
                            if (anchorInfo.getStatus() == Usertype.OnlineStatus.Online) {
                                Intent intent = new Intent(getContext(), CallActivity.class);
                                intent.putExtra("INTENT_ANCHOR_ID", anchorInfo.getId());
                                intent.putExtra("INTENT_CALL_TYPE", 1118481);
                                startActivity(intent);
                            } else if (anchorInfo.getStatus() == Usertype.OnlineStatus.Busy) {
                                CommonUtils.showToast(getContext(), getString(R.string.home_call_busy));
                            } else {
                                CommonUtils.showToast(getContext(), getString(R.string.home_call_offline));
                            }
                        }else {
                            Intent intent = new Intent(getContext(), CallActivity.class);
                            intent.putExtra("INTENT_ANCHOR_ID", anchorInfo.getId());
                            intent.putExtra("INTENT_CALL_TYPE", 1118481);
                            startActivity(intent);
                        }
                    }
                });
            } else {
                iv_call.setImageResource(R.mipmap.ic_follow_message);
                iv_call.setOnClickListener(view -> {
                    // If the chat SDK is not yet set up, it is set up here from the cached
                    // config's app key and then the chat opens; with no config or an empty key,
                    // the click does nothing.
                    if (!MyApplication.isInitConfig) {
                        ConfigReply config = UserCache.getInstance().getConfig();
                        if (config != null && !config.getRcAppKey().isEmpty()) {
                            RongImManager.init(MyApplication.getMyInstance(), getContext(), config.getRcAppKey());
                            RouteUtils.routeToConversationActivity(getContext(), Conversation.ConversationType.PRIVATE,
                                    mDataList.get(position).getId() + "");
                        }
                    } else {
                        // The anchor id is sent as a string target id for a private conversation.
                        RouteUtils.routeToConversationActivity(getContext(), Conversation.ConversationType.PRIVATE,
                                mDataList.get(position).getId() + "");
                    }
                });
            }
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds this holder's fields to the item view so they are ready before the first
            // onBindViewHolder call.
            ButterKnife.bind(this, itemView);
        }
    }
}
