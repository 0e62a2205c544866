/*
 * Shows a paged grid of recommended anchors with an optional banner header, filled first from the
 * cached list and then from the presenter. onRefresh asks for 20 anchors after the current cursor;
 * onNetSuccess advances the cursor and page, caches the first page in the background and hands the
 * reply to setData, which hides reported anchors and subscribes to every anchor's status. Status
 * events arriving over RxBus rewrite the matching item and trigger a payload-only rebind, so
 * positions shift by one whenever a header is present. Subscriptions made in onActivityCreat are
 * removed in onDestroy.
 */
package com.hello.tinu.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hello.commonlib.base.BaseApplication;
import com.hello.commonlib.base.BaseListFragmentMVP;
import com.hello.commonlib.event.RefreshConfigEvent;
import com.hello.commonlib.event.ReportEvent;
import com.hello.commonlib.event.UpdateBannerEvent;
import com.hello.commonlib.http.base.HContract;
import com.hello.commonlib.http.mode.GMode;
import com.hello.commonlib.http.presenter.GPresenter;
import com.hello.commonlib.widget.recycle.BaseViewHolder;
import com.hello.commonlib.widget.recycle.MyGridManager;
import com.hello.tinu.MyApplication;
import com.hello.tinu.R;
import com.hello.tinu.activity.AccountActivity;
import com.hello.tinu.activity.CallActivity;
import com.hello.tinu.activity.UserDetailActivity;
import com.hello.tinu.activity.WebActivity;
import com.hello.tinu.adapter.HomeBannerAdapter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.indicator.RectangleIndicator;

import app.common.CommonUtils;
import app.session.UserCache;
import app.chat.AppUtils;
import app.chat.Logger;
import app.chat.RongImManager;
import app.chat.RxBus;
import app.kit.core.widget.layout.ListLayoutManager;

import io.grpc.Status;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import pb.Usertype;
import pb.user.User;

public class HomeListFragment extends BaseListFragmentMVP<GPresenter, GMode, Usertype.AnchorInfo> implements HContract.View<User.AnchorListReply> {

    @Override
    public ListLayoutManager getLayoutManager() {
        return new MyGridManager(getContext(), 2);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_home, parent, false));
    }

    /**
     * Binds one anchor card: name, price, status icon and text, avatar, and a call-or-message
     * button whose action depends on the anchor's status.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_avatar)
        public ImageView iv_avatar;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.iv_call)
        public ImageView iv_call;
        @BindView(R.id.tv_price)
        public TextView tv_price;
        @BindView(R.id.iv_state)
        public ImageView iv_state;
        @BindView(R.id.tv_state)
        public TextView tv_state;

        public ViewHolder(View contentView) {
            super(contentView);
            ButterKnife.bind(this, contentView);
        }

        /**
         * Full bind, which uses position directly as an index into mDataList.
         */
        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            tv_name.setText(mDataList.get(position).getNickname());
            // Price is shown as the number, a slash and the R.string.min text, e.g. a price of 60
            // gives "60/" followed by that text.
            tv_price.setText(mDataList.get(position).getPrice() + "/" + getContext().getString(R.string.min));
            iv_state.setImageResource(AppUtils.getStatusDrawable(mDataList.get(position).getStatus()));
            tv_state.setText(getString(AppUtils.getStatusText(mDataList.get(position).getStatus())));
            // With no avatar URL a Glide load is still issued, with the anchor fallback image as
            // both placeholder and error image, instead of going through CommonUtils.loadImage.
            if (mDataList.get(position).getAvatar().isEmpty()) {
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).dontAnimate();
                options.placeholder(R.mipmap.ic_anchor_fail);
                options.error(R.mipmap.ic_anchor_fail);
                Glide.with(BaseApplication.getInstance().getApplicationContext()).asBitmap().load("").apply(options).into(iv_avatar);
            } else {
                CommonUtils.loadImage(mDataList.get(position).getAvatar(), iv_avatar, R.mipmap.ic_anchor_fail);
            }
            // The button is wired with the status at bind time; the payload bind below rewires it
            // when only the status changes.
            setOnclick(position, mDataList.get(position).getStatus());
            iv_avatar.setOnClickListener(v -> {
                startActivity(new Intent(getContext(), UserDetailActivity.class).putExtra("INTENT_DATA", mDataList.get(position).getId()));
            });
        }

        /**
         * Partial bind used when notifyItemChanged carries an OnlineStatus payload from the status
         * subscription; only the first payload is read. Example: with a header, data index 3 is
         * notified as adapter position 4, and 4 - 1 maps back to index 3 for the click handler.
         */
        @Override
        public void onBindViewHolder(int position, @NonNull List<Object> payloads) {
            iv_state.setImageResource(AppUtils.getStatusDrawable((Usertype.OnlineStatus) payloads.get(0)));
            tv_state.setText(getString(AppUtils.getStatusText((Usertype.OnlineStatus) payloads.get(0))));
            setOnclick(mAdapter.mHeaderView != null ? position - 1 : position, (Usertype.OnlineStatus) payloads.get(0));
        }

        /**
         * Online anchors get the call icon and any other status gets the message icon. The click
         * handlers read mDataList at click time, so they see the latest status written by the
         * status subscription rather than the one at bind time.
         */
        private void setOnclick(int position, Usertype.OnlineStatus onlineStatus) {
            if (onlineStatus == Usertype.OnlineStatus.Online) {
                iv_call.setBackgroundResource(R.mipmap.ic_call);
                iv_call.setOnClickListener(v -> {
                    Usertype.AnchorInfo anchorInfo = mDataList.get(position);
                    if (anchorInfo != null) {
                        // A balance at or above the price leads to the status check; with a lower
                        // balance the same call screen is opened without checking status.
                        if (UserCache.getInstance().getUser().getBalance() >= anchorInfo.getPrice()) {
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
                        } else {
                            Intent intent = new Intent(getContext(), CallActivity.class);
                            intent.putExtra("INTENT_ANCHOR_ID", anchorInfo.getId());
                            intent.putExtra("INTENT_CALL_TYPE", 1118481);
                            startActivity(intent);
                        }

                    }
                });
            } else {
                iv_call.setBackgroundResource(R.mipmap.ic_message_list);
                iv_call.setOnClickListener(v -> {
                    // When the IM config has not been set up, the client is first initialised from
                    // the cached config's app key; without a config or key the click does nothing.
                    if (!MyApplication.isInitConfig) {
                        User.ConfigReply config = UserCache.getInstance().getConfig();
                        if (config != null && !config.getRcAppKey().isEmpty()) {
                            RongImManager.init(MyApplication.getMyInstance(), getContext(), config.getRcAppKey());
                            RouteUtils.routeToConversationActivity(getContext(), Conversation.ConversationType.PRIVATE, mDataList.get(position).getId() + "");
                        }
                    } else {
                        RouteUtils.routeToConversationActivity(getContext(), Conversation.ConversationType.PRIVATE, mDataList.get(position).getId() + "");
                    }
                });
            }
        }

    }

    /**
     * Starts a refresh, marks the first load done so later refreshes also post RefreshConfigEvent,
     * shows any cached anchor list at once, and registers the three RxBus subscriptions that
     * onDestroy removes.
     */
    @Override
    public void onActivityCreat() {
        setRefreshing();
        isFirst = false;
        if (UserCache.getInstance().getAnchorList() != null) {
            setData(UserCache.getInstance().getAnchorList());
        }
        RxBus.getInstance().subscribe(UpdateBannerEvent.class, event -> {
            initBanner();
        });
        RxBus.getInstance().subscribe(ReportEvent.class, event -> {
            setRefreshing();
        });
        // Applies a live status change to every item whose id matches the event's entity id.
        // AnchorInfo is an immutable protobuf message, so a rebuilt copy replaces the list entry,
        // and the status is sent as the change payload so the partial bind runs.
        RxBus.getInstance().subscribe(Usertype.StreamMessage.StatusBody.class, body -> {
            for (int position = 0; position < mDataList.size(); position++) {
                Usertype.AnchorInfo anchorInfo = mDataList.get(position);
                if (body.getEntityId() == anchorInfo.getId()) {
                    Usertype.OnlineStatus onlineStatus = body.getStatus();
                    anchorInfo = Usertype.AnchorInfo.newBuilder(anchorInfo).setStatus(onlineStatus).build();
                    mDataList.set(position, anchorInfo);
                    // The adapter position is one past the data index when a header is shown.
                    mAdapter.notifyItemChanged(mAdapter.mHeaderView != null ? (position + 1) : position, onlineStatus);
                }
            }
        });
    }

    /**
     * True until onActivityCreat runs; while true, onRefresh does not post RefreshConfigEvent.
     */
    public boolean isFirst = true;

    @Override
    public void onDestroy() {
        // Each event type subscribed in onActivityCreat is unsubscribed here by class, so the two
        // lists must be kept in step.
        super.onDestroy();
        RxBus.getInstance().unsubscribe(UpdateBannerEvent.class);
        RxBus.getInstance().unsubscribe(ReportEvent.class);
        RxBus.getInstance().unsubscribe(Usertype.StreamMessage.StatusBody.class);
    }

    /**
     * Banner inside the lazily inflated header; assigned only by setImgBanner.
     */
    public Banner banner;

    @Override
    public void onRefresh(int page) {
        super.onRefresh(page);
        if (CommonUtils.isNetworkConnected(getContext())) {
            mPresenter.getAnchorList(User.AnchorListType.AnchorListRecommend, cursor, 20);
            if (!isFirst) RxBus.getInstance().subject.onNext(new RefreshConfigEvent());
        } else loadFailed();
    }

    @Override
    public void onNetSuccess(User.AnchorListReply result) {
        // Only the first page replaces the cached anchor list, which onActivityCreat shows before
        // the network answers.
        if (mCurrentPage == 1 && result != null) setCache(result);
        mCurrentPage++;
        // On a null reply the previous cursor is kept and the load ends as a failure.
        if (result != null) cursor = result.getCursor();
        if (result != null) setData(result);
        else loadFailed();
    }

    @Override
    public void onNetFailed(Status.Code error) {
        loadFailed();
    }

    /**
     * The view passed in is not used; initBanner builds or removes the header from the cached
     * config.
     */
    @Override
    public void addHeaderView(View mHeaderView) {
        initBanner();
    }

    /**
     * Shows the banner header when the cached config has banner entries, otherwise removes any
     * existing header; runs on header setup and on each UpdateBannerEvent.
     */
    private void initBanner() {
        if (UserCache.getInstance().getConfig() != null && UserCache.getInstance().getConfig().getBannerConfigsList().size() > 0)
            setImgBanner();
        else if (mAdapter != null && mAdapter.mHeaderView != null) mAdapter.removeHeader();
    }

    private void setImgBanner() {
        // The header is inflated and added to the adapter only once; later calls reuse it and just
        // replace the banner adapter.
        if (mHeaderView == null) {
            mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.layout_banner_head, ll, false);
            banner = mHeaderView.findViewById(R.id.banner);
            if (mAdapter != null) mAdapter.addHeaderView(mHeaderView);
        }
        List<Usertype.BannerConfig> bannerConfigs = UserCache.getInstance().getConfig().getBannerConfigsList();
        if (bannerConfigs != null && bannerConfigs.size() > 0) {
            HomeBannerAdapter adapter = new HomeBannerAdapter(bannerConfigs);
            banner.setAdapter(adapter).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getContext()));
            // Banner click routing: an empty target does nothing; external targets open with
            // ACTION_VIEW on the parsed URI; internal targets starting with "http" open in
            // WebActivity; the exact target "/app/pay" opens AccountActivity; any other internal
            // target is ignored.
            adapter.setOnBannerItemClickListener(bannerConfig -> {
                if (bannerConfig != null) {
                    if (TextUtils.isEmpty(bannerConfig.getTarget())) return;
                    if (bannerConfig.getExternal()) {
                        Uri uri = Uri.parse(bannerConfig.getTarget());
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        startActivity(intent);
                    } else {
                        //http/https
                        if (bannerConfig.getTarget().startsWith("http")) {
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("INTENT_WEB_URL", bannerConfig.getTarget());
                            intent.putExtra("INTENT_DATA", "");
                            startActivity(intent);
                        } else if (bannerConfig.getTarget().equals("/app/pay"))
                            startActivity(new Intent(getActivity(), AccountActivity.class));
                    }
                }
            });
            banner.setIndicator(new RectangleIndicator(getContext()));
            // Refreshes the list so the new header contents show, then scrolls to the top where
            // the banner sits.
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
            recycler.smoothToTop();
        } else mAdapter.removeHeader();
    }

    /**
     * Stores the reply as the in-memory anchor list at once and posts the persistent save to the
     * application handler; throws if the cache has no context, and a null reply is only logged.
     */
    public static void saveCache(User.AnchorListReply remoteData) {
        UserCache instance = UserCache.getInstance();
        if (instance.context == null) throw new RuntimeException();
        if (remoteData == null) Logger.debugWithTag(instance, "save config is null");
        else {
            instance.anchorList = remoteData;
            synchronized (instance.lock) {
                BaseApplication.getInstance().handler.post(() -> {
                    instance.saveAnchorList(remoteData);
                });
            }
        }
    }

    /**
     * Runs saveCache off the calling thread; the save itself still happens on the application
     * handler's thread.
     */
    private void setCache(User.AnchorListReply firstData) {
        new Thread(() -> {
            saveCache(firstData);
        }).start();
    }

    /**
     * Every anchor id goes into the status subscription, reported ones included, but anchors whose
     * id as a string is in the report set are left out of the shown list. Example: ids 5, 7 and 9
     * with 7 reported show 5 and 9 but subscribe to all three. loadSuccess receives both the
     * filtered list and the full reply list.
     */
    private void setData(User.AnchorListReply reply) {
        List<Integer> list = new ArrayList<>();
        List<Usertype.AnchorInfo> mList = new ArrayList<>();
        for (Usertype.AnchorInfo item : reply.getAnchorsList()) {
            list.add(item.getId());
            if (!(UserCache.getInstance().getReportAnchors()).contains(item.getId() + "")) {
                mList.add(item);
                RongImManager.refreshUserInfo(new UserInfo(item.getId() + "", item.getNickname(), Uri.parse(item.getAvatar())));
            }
        }

        // A Handler on the calling thread's looper defers the status subscription until after the
        // current message, so it runs after loadSuccess below.
        Handler handler = new Handler();
        handler.post(() -> {
            AppUtils.subscribeHostStatus(list);
        });
        loadSuccess(mList, reply.getAnchorsList());
    }
}
