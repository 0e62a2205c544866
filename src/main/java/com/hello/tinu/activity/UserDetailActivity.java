/*
 * Shows one host's profile from the host id in the intent. initView reads the id and wires the
 * buttons, initData asks the presenter for the host's AnchorInfo, and onNetSuccess fills the
 * views, banner and video grid from the reply. anchorInfo stays null until that reply arrives, so
 * report and call do nothing before then. Following goes through the model and the shared
 * UserCache, whose follow set also decides how the button looks. A ReportDetailEvent on RxBus
 * closes the screen, and onDestroy ends that subscription again.
 */
package com.hello.tinu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hello.commonlib.event.ReportDetailEvent;
import com.hello.commonlib.base.BaseActivity;
import com.hello.commonlib.http.ApiObserver;
import com.hello.commonlib.http.base.HContract;
import com.hello.commonlib.http.mode.GMode;
import com.hello.commonlib.http.presenter.GPresenter;
import com.hello.commonlib.widget.TitleLayout;
import com.hello.tinu.R;
import com.hello.tinu.adapter.ImgBannerAdapter;
import com.hello.tinu.adapter.VideoListAdapter;
import com.hello.tinu.bean.VideoFile;
import com.hello.tinu.utils.ReportUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import app.chat.AppUtils;
import app.chat.DateTimeUtil;
import app.chat.RxBus;
import app.common.CommonUtils;
import app.session.UserCache;

import io.grpc.Status;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import pb.Usertype;
import pb.user.User;

/**
 * A host's profile, opened with the host id as INTENT_DATA: photos, name, age, area, status and price,
 * the host's videos (past the free ones only for VIP), and call, message, follow and report.
 */
public class UserDetailActivity extends BaseActivity<GPresenter, GMode> implements HContract.View<Usertype.AnchorInfo> {
    public TitleLayout titleLayout;
    public Banner banner;
    public ImageView iv_avatar;
    public ImageView iv_state;
    public TextView tv_name;
    public TextView tv_age;
    public TextView tv_area;
    public TextView tv_state;
    public TextView tv_price;
    public TextView tv_follow;
    public RecyclerView rv_video;

    /**
     * The host id from INTENT_DATA; it is 0 when the extra is missing.
     */
    public int anchorId;
    /**
     * Null until onNetSuccess, so every action that needs the nickname, price or status checks it
     * first.
     */
    public Usertype.AnchorInfo anchorInfo;

    @Override
    public void setUpContentView() {
        setContentView(R.layout.activity_user_detail);
    }

    @Override
    public void initView() {
        super.initView();
        anchorId = getIntent().getIntExtra("INTENT_DATA", 0);
        titleLayout = findViewById(R.id.title_layout);
        banner = findViewById(R.id.banner);
        iv_avatar = findViewById(R.id.iv_avatar);
        iv_state = findViewById(R.id.iv_state);
        tv_name = findViewById(R.id.tv_name);
        tv_age = findViewById(R.id.tv_age);
        tv_area = findViewById(R.id.tv_area);
        tv_state = findViewById(R.id.tv_state);
        tv_price = findViewById(R.id.tv_price);
        tv_follow = findViewById(R.id.tv_follow);
        rv_video = findViewById(R.id.rv_video);
        // Three video thumbnails per row.
        rv_video.setLayoutManager(new GridLayoutManager(this, 3));
        // The title bar's second right button becomes the report entry; a tap before the profile
        // has loaded does nothing, because the nickname is not known yet.
        titleLayout.getRightButton2().setVisibility(View.VISIBLE);
        titleLayout.getRightButton2().setOnClickListener(v -> {
            if (anchorInfo != null) ReportUtils.startReport(this, mModel, anchorId, anchorInfo.getNickname());
        });
        findViewById(R.id.tv_call).setOnClickListener(v -> call());
        findViewById(R.id.tv_message).setOnClickListener(v ->
                RouteUtils.routeToConversationActivity(this, Conversation.ConversationType.PRIVATE, anchorId + ""));
        tv_follow.setOnClickListener(v -> follow());
        // Sets the follow button from the cache right away, before the profile has loaded.
        showFollowed();
    }

    @Override
    public void initListener() {
        super.initListener();
        // A report or block from this screen closes it.
        RxBus.getInstance().subscribe(ReportDetailEvent.class, event -> finish());
    }

    @Override
    public void initData() {
        super.initData();
        // The reply arrives in onNetSuccess or onNetFailed.
        mPresenter.getAnchorInfo(anchorId);
    }

    @Override
    public void onNetSuccess(Usertype.AnchorInfo info) {
        anchorInfo = info;
        titleLayout.setTitle(info.getNickname());
        tv_name.setText(info.getNickname());
        // The birthday is in seconds; multiplying by 1000L gives milliseconds as a long, so large
        // values cannot overflow int arithmetic.
        tv_age.setText(DateTimeUtil.getAge(info.getBirthday() * 1000L) + "");
        // the area's name from the list the Home tab fetched
        List<Usertype.Area> areas = UserCache.getInstance().areas;
        // Every area with a matching id sets the text, so the last match wins; with no cached list
        // or no match, the view keeps its layout text.
        if (areas != null) for (Usertype.Area area : areas) if (area.getId() == info.getAreaId()) tv_area.setText(area.getName());
        iv_state.setImageResource(AppUtils.getStatusDrawable(info.getStatus()));
        tv_state.setText(getString(AppUtils.getStatusText(info.getStatus())));
        // E.g. a price of 60 shows as "60/" followed by the min string.
        tv_price.setText(info.getPrice() + "/" + getString(R.string.min));
        CommonUtils.loadImage(info.getAvatar(), iv_avatar, true);

        List<String> photos = new ArrayList<>();
        for (Usertype.FileRecord photo : info.getPhotosList()) photos.add(photo.getUri());
        // With no photos, the avatar is the only banner page, so the banner is never empty.
        if (photos.isEmpty()) photos.add(info.getAvatar());
        // A tap passes that page's URL string to PictureActivity.
        banner.setAdapter(new ImgBannerAdapter(photos)).setOnBannerListener((data, position) ->
                startActivity(new Intent(this, PictureActivity.class).putExtra("INTENT_DATA", (String) data)));

        List<VideoFile> videos = new ArrayList<>();
        // The same uri is passed as both arguments of VideoFile.
        for (Usertype.FileRecord live : info.getLivesList()) videos.add(new VideoFile(live.getUri(), live.getUri()));
        VideoListAdapter adapter = new VideoListAdapter(this, videos);
        adapter.setOnItemClickListener((view, holder, position) -> {
            // AppUtils.hasQuota decides from the tapped position whether this video may play;
            // otherwise the VIP page opens.
            if (AppUtils.hasQuota(position)) {
                startActivity(new Intent(this, PlayVideoActivity.class)
                        .putExtra("INTENT_DATA", videos.get(position).getVideoUrl())
                        .putExtra("INTENT_ANCHOR_ID", anchorId)
                        .putExtra("INTENT_ANCHOR_NAME", info.getNickname()));
            } else {
                startActivity(new Intent(this, VipActivity.class).putExtra("INTENT_DATA", 4));
            }
        });
        rv_video.setAdapter(adapter);
    }

    @Override
    public void onNetFailed(Status.Code error) {
        // Only a toast appears; the views keep their empty state and anchorInfo stays null.
        CommonUtils.showToast(this, getString(R.string.load_failed));
    }

    /**
     * Same rule as the list cards: with enough coins only an online host is called; without, the
     * call screen opens and offers a top-up.
     */
    public void call() {
        if (anchorInfo == null) return;
        // The online check applies only when the balance covers the price. E.g. a balance of 50
        // and a price of 60 opens the call screen whatever the status, while a balance of 60 with
        // a Busy host only shows the busy toast.
        if (UserCache.getInstance().getUser().getBalance() >= anchorInfo.getPrice()) {
            if (anchorInfo.getStatus() == Usertype.OnlineStatus.Busy) {
                CommonUtils.showToast(this, getString(R.string.home_call_busy));
                return;
            } else if (anchorInfo.getStatus() != Usertype.OnlineStatus.Online) {
                CommonUtils.showToast(this, getString(R.string.home_call_offline));
                return;
            }
        }
        startActivity(new Intent(this, CallActivity.class)
                .putExtra("INTENT_ANCHOR_ID", anchorId)
                .putExtra("INTENT_CALL_TYPE", 1118481));
    }

    /**
     * Follows the host once; the button then stays on "followed".
     */
    public void follow() {
        // Nothing is sent when the host is already followed; the cache changes only after the
        // server agrees, in onSuccess.
        if (UserCache.getInstance().getFollowAnchors().contains(anchorId)) return;
        mModel.changeAnchorRelation(anchorId, User.RelationOpType.RelationFollow).subscribe(new ApiObserver<Usertype.Empty>() {
            @Override
            public void onSuccess(Usertype.Empty empty) {
                UserCache.getInstance().followAnchor(anchorId);
                // Redraws the button from the cache just updated.
                showFollowed();
            }

            @Override
            public void onError(Status.Code error) {
                // The cache and button stay unchanged, so another tap sends the request again.
                CommonUtils.showToast(UserDetailActivity.this, getString(R.string.load_failed));
            }
        });
    }

    public void showFollowed() {
        // setSelected switches the button's selected drawable state together with the text.
        boolean followed = UserCache.getInstance().getFollowAnchors().contains(anchorId);
        tv_follow.setSelected(followed);
        tv_follow.setText(followed ? R.string.followed : R.string.follow);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription made in initListener, so a later event no longer calls finish on
        // this activity.
        RxBus.getInstance().unsubscribe(ReportDetailEvent.class);
    }
}
