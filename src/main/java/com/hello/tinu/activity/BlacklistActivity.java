/*
 * Shows a paged list of blocked anchors and lets the user unblock each one. A refresh asks the
 * presenter for the block list, 20 at a time from the stored cursor, and success feeds the anchors
 * to the base list. Tapping an avatar opens that user's detail screen. Tapping the unblock icon
 * sends the change through the model. On success it refreshes the list, lifts the block in the
 * chat client and the user cache, drops the id from the stored report list and posts events on the
 * shared bus.
 */
package com.hello.tinu.activity;

import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hello.commonlib.base.BaseListActivity;
import com.hello.commonlib.event.RefreshFollow;
import com.hello.commonlib.event.ReportDetailEvent;
import com.hello.commonlib.event.ReportEvent;
import com.hello.commonlib.event.ReportMsgEvent;
import com.hello.commonlib.event.ReportVideoEvent;
import com.hello.commonlib.http.ApiObserver;
import com.hello.commonlib.http.base.HContract;
import com.hello.commonlib.http.mode.GMode;
import com.hello.commonlib.http.presenter.GPresenter;
import com.hello.commonlib.widget.recycle.BaseViewHolder;
import com.hello.commonlib.widget.recycle.DividerItemDecoration;
import com.hello.tinu.R;
import com.youth.banner.util.LogUtils;

import app.common.CommonUtils;
import app.session.UserCache;
import app.chat.PrefsManager;
import app.chat.RxBus;

import io.grpc.Status;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.stream.Collectors;

import pb.Usertype;
import pb.user.User;

/**
 * 黑名单
 */
public class BlacklistActivity extends BaseListActivity<GPresenter, GMode, Usertype.AnchorInfo> implements HContract.View<User.AnchorListReply> {

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(getApplicationContext(), R.drawable.widget_list_divider, 10, 10, false);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(this).inflate(R.layout.activity_item_blacklist, viewGroup, false));
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.blacklist));
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_avatar)
        public ImageView iv_avatar;
        @BindView(R.id.iv_un_blacklist)
        public ImageView iv_un_blacklist;
        @BindView(R.id.tv_name)
        public TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // Binding stops early when the list is unset or empty, so get(position) is never
            // called on an empty list.
            if (mDataList == null || mDataList.size() <= 0) return;
            tv_name.setText(mDataList.get(position).getNickname());
            mDataList.get(position).getAvatar();
            CommonUtils.loadImage(mDataList.get(position).getAvatar(), iv_avatar, true);
            // The anchor id is read from the list when the tap happens, using the position
            // captured at bind time, and is sent as INTENT_DATA.
            iv_avatar.setOnClickListener(v -> startActivity(new Intent(BlacklistActivity.this, UserDetailActivity.class)
                    .putExtra("INTENT_DATA", mDataList.get(position).getId()))
            );
            // The listeners are reset on each bind. The unblock result arrives through the
            // observer below, and nothing local changes until it succeeds.
            iv_un_blacklist.setOnClickListener(v -> mModel.changeAnchorRelation(mDataList.get(position).getId(), User.RelationOpType.RelationUnBlock)
                    .subscribe(new ApiObserver<Usertype.Empty>() {
                        @Override
                        public void onError(Status.Code error) {
                            // A failure is only logged, so the list, the cache and the stored
                            // preferences stay as they were.
                            LogUtils.e("取消拉黑失败：" + error);
                        }

                        // The annotation matches the stream call below, since Collection.stream
                        // needs API level 24.
                        @RequiresApi(api = Build.VERSION_CODES.N)
                        @Override
                        public void onSuccess(Usertype.Empty empty) {
                            setRefreshing();
                            // The chat client takes the user id as a string, so the numeric id is
                            // appended to an empty string.
                            RongIMClient.getInstance().removeFromBlacklist(mDataList.get(position).getId() + "", null);
                            UserCache.getInstance().blockAnchor(mDataList.get(position).getId(), false);
                            // The id is removed from the list that the cache returned, and the
                            // cast requires that list to be an ArrayList.
                            final ArrayList<String> reportAnchors = (ArrayList<String>) UserCache.getInstance().getReportAnchors();
                            String reportId = mDataList.get(position).getId() + "";
                            // remove(Object) drops only the first match. For example, ["12","34"]
                            // with id 12 leaves ["34"].
                            if (reportAnchors.contains(reportId)) {
                                reportAnchors.remove(reportId);
                            }
                            // The remaining ids are joined with commas and saved under
                            // REPORT_ANCHORS. For example, ["34","56"] is stored as "34,56".
                            String join = new ArrayList<>(reportAnchors).stream().collect(Collectors.joining(","));
                            PrefsManager.getInstance().putString("REPORT_ANCHORS", join);
                            // Five events are posted: three carry the unblocked id and two carry
                            // no data, so subscribers elsewhere can update.
                            RxBus.getInstance().subject.onNext(new ReportEvent(reportId));
                            RxBus.getInstance().subject.onNext(new ReportMsgEvent(reportId));
                            RxBus.getInstance().subject.onNext(new ReportDetailEvent(reportId));
                            RxBus.getInstance().subject.onNext(new RefreshFollow());
                            RxBus.getInstance().subject.onNext(new ReportVideoEvent());
                        }

                    }));
        }
    }


    //接口返回异常
    @Override
    public void onNetFailed(Status.Code error) {
        // The error code is not used; any failure only marks the load as failed.
        loadFailed();
    }

    @Override
    public void onRefresh(int currentPage) {
        super.onRefresh(currentPage);
        // The block-type list is requested from the stored cursor with a page size of 20.
        mPresenter.getAnchorList(User.AnchorListType.AnchorListBlock, cursor, 20);
    }

    @Override
    public void onNetSuccess(User.AnchorListReply anchorListReply) {
        // The page counter advances on every success, and the cursor changes only for a non-null
        // reply. A null reply counts as an empty page.
        mCurrentPage++;
        if (anchorListReply != null) {
            cursor = anchorListReply.getCursor();
        }

        loadSuccess(anchorListReply != null ? anchorListReply.getAnchorsList() : new ArrayList<>());
    }


}
