/*
 * Shows video call history as a paged list of call records and keeps each row's online-status icon
 * current. A refresh asks the presenter for 20 records starting at the stored cursor. A reply
 * advances the page count and the cursor and hands the records to the base list, while a failure
 * is reported to the base list. Status events from the bus replace matching records in the shared
 * data list and redraw those rows. The nested holder formats one record into name, status, age,
 * duration, time and call-direction views.
 */
package com.hello.tinu.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hello.commonlib.base.BaseListActivity;
import com.hello.commonlib.event.StatusBodyEvent;
import com.hello.commonlib.http.base.HContract;
import com.hello.commonlib.http.mode.GMode;
import com.hello.commonlib.http.presenter.GPresenter;
import com.hello.commonlib.widget.recycle.BaseViewHolder;
import com.hello.tinu.R;

import app.common.CommonUtils;
import app.chat.AppUtils;
import app.chat.DateTimeUtil;
import app.chat.RxBus;

import io.grpc.Status;

import pb.Usertype;
import pb.user.User;

public class VideoHistoryActivity extends BaseListActivity<GPresenter, GMode, Usertype.CallRecord> implements HContract.View<User.CallRecordListReply> {

    @Override
    public void onNetSuccess(User.CallRecordListReply callRecordListReply) {
        // The page counter and cursor move forward before the records are appended, so the next
        // onRefresh asks for the batch after this one.
        this.mCurrentPage++;
        if (null != callRecordListReply) {
            this.cursor = callRecordListReply.getCursor();
        }
        this.loadSuccess(callRecordListReply.getRecordsList());
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(this).inflate(R.layout.activity_item_video_history, viewGroup, false));
    }

    @Override
    public void onNetFailed(Status.Code apiError) {
        this.loadFailed();
    }

    @Override
    public void initListener() {
        super.initListener();
        RxBus.getInstance()
                .subscribe(StatusBodyEvent.class, event -> {
                    // The loop does not stop at the first match, so every record with the event's
                    // anchor id is updated.
                    for (int i = 0; i < mDataList.size(); i++) {
                        Usertype.CallRecord callRecord = mDataList.get(i);
                        if (event.id == callRecord.getAnchorId()) {
                            Usertype.OnlineStatus status = event.status;
                            // A record cannot be changed in place, so a copy is built with the new
                            // status and stored at the same index.
                            Usertype.CallRecord updated = Usertype.CallRecord.newBuilder(callRecord)
                                    .setOnlineStatus(status)
                                    .build();
                            mDataList.set(i, updated);
                            // Adapter positions count the header view when one is set, so the data
                            // index shifts by one. For example, record 3 becomes item 4.
                            mAdapter.notifyItemChanged(i + (mAdapter.mHeaderView != null ? 1 : 0));
                        }
                    }
                });
    }

    @Override
    public void initView() {
        super.initView();
        initTopMsgView(false);
        setTitle(getString(R.string.video_history));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the status subscription made in initListener, so events stop touching this
        // screen's list.
        RxBus.getInstance().unsubscribe(StatusBodyEvent.class);
    }

    @Override
    public void onRefresh(int curPage) {
        super.onRefresh(curPage);
        // The cursor from the last reply sets where the next batch of 20 starts.
        mPresenter.getCallRecordList(this.cursor, 20);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_avatar)
        public ImageView iv_avatar;
        @BindView(R.id.iv_state)
        public ImageView iv_state;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.iv_age)
        public ImageView iv_age;
        @BindView(R.id.tv_age)
        public TextView tv_age;
        @BindView(R.id.tv_call_time)
        public TextView tv_call_time;
        @BindView(R.id.tv_time)
        public TextView tv_time;
        @BindView(R.id.iv_call)
        public ImageView iv_call;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, final int position) {
            // With no data the view fields are left as they are, but the avatar click listener
            // below is still set.
            if (mDataList != null && mDataList.size() > 0) {
                tv_name.setText(mDataList.get(position).getNickname());
                iv_state.setImageResource(AppUtils.getStatusDrawable(mDataList.get(position).getOnlineStatus()));
                CommonUtils.loadImage(mDataList.get(position).getAvatar(), iv_avatar, true);

                // Birthday and creation time are multiplied by 1000 to give the millisecond values
                // the date helpers take.
                tv_age.setText(DateTimeUtil.getAge(mDataList.get(position).getBirthday() * 1000L) + "");
                long duration = mDataList.get(position).getDuration();
                String time;
                // Duration is shown as two-digit minutes and seconds: 7 gives 00m:07s, 45 gives
                // 00m:45s and 125 gives 02m:05s. Minutes above 99 just use more digits, so 6000
                // gives 100m:00s.
                if (duration < 60) {
                    if (duration >= 10) {
                        time = "00m:" + duration + "s";
                    } else {
                        time = "00m:0" + duration + "s";
                    }
                } else {
                    long m = duration / 60;
                    String m_time;
                    if (m >= 10) {
                        m_time = m + "";
                    } else {
                        m_time = "0" + m;
                    }
                    long s_time = duration % 60;
                    if (s_time >= 10) {
                        time = m_time + "m:" + s_time + "s";
                    } else {
                        time = m_time + "m:0" + s_time + "s";
                    }
                }

                tv_call_time.setText(time);
                tv_time.setText(DateTimeUtil.formatMillis(mDataList.get(position).getCreatedAt() * 1000L, "yyyy-MM-dd HH:mm"));
                // Call-type ordinal 1 selects the outgoing icon; any other ordinal selects the
                // incoming icon.
                if (1 != mDataList.get(position).getCallType().ordinal()) {
                    iv_call.setImageResource(R.mipmap.ic_call_in);
                } else {
                    iv_call.setImageResource(R.mipmap.ic_call_out);
                }
            }

            iv_avatar.setOnClickListener(view -> {
                // Opens the detail screen for the anchor of this row, passing the anchor id as an
                // int extra.
                int id = mDataList.get(position).getAnchorId();
                startActivity(new Intent(VideoHistoryActivity.this, UserDetailActivity.class)
                        .putExtra("INTENT_DATA", id));
            });
        }
    }
}
