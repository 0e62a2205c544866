/*
 * Shows a paged list of the user's top-up records, fetched through GPresenter with a cursor.
 * onRefresh requests 20 records after the saved cursor. onNetSuccess stores the next cursor,
 * advances mCurrentPage and passes the orders to loadSuccess, and onNetFailed calls loadFailed.
 * Each row shows its time, amount and status. Tapping a pending status either runs the Google
 * order check or verifies the record with the server and replaces that row's status in place. A
 * ClosePayDialogEvent from RxBus resets the page to 1 and reloads the list; onDestroy drops that
 * subscription.
 */
package com.hello.tinu.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hello.commonlib.base.BaseListActivity;
import com.hello.commonlib.http.ApiObserver;
import com.hello.commonlib.http.base.HContract;
import com.hello.commonlib.http.mode.GMode;
import com.hello.commonlib.http.presenter.GPresenter;
import com.hello.commonlib.widget.recycle.BaseViewHolder;
import com.hello.tinu.R;
import com.hello.tinu.event.ClosePayDialogEvent;
import com.hello.tinu.utils.google.GoogleOrderHelper;

import app.chat.DateTimeUtil;
import app.chat.RxBus;

import io.grpc.Status;

import java.util.ArrayList;

import pb.Usertype.PayRecord;
import pb.Usertype.PayStatus;
import pb.Usertype.PayType;
import pb.user.User.PayListReply;
import pb.user.User.VerifyPayReply;
import pb.user.User.VerifyPayRequest;

public class TopUpRecordActivity extends BaseListActivity<GPresenter, GMode, PayRecord> implements HContract.View<PayListReply> {

    /**
     * Inner, non-static class, so it can read the activity's mDataList, call getString and call
     * checkOrder.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_state)
        public TextView tv_state;

        @BindView(R.id.tv_time)
        public TextView tv_time;

        @BindView(R.id.tv_price)
        public TextView tv_price;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through TopUpRecordActivity$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }

        private SpannableStringBuilder getColoredText(int textId) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(getString(textId));
            // The span runs from 0 to the full length, so the whole status text is drawn in
            // yellow3.
            stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.yellow3)),
                    0,
                    stringBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return stringBuilder;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // The record comes from the activity's list by position, and this holder's own fields
            // are written.
            PayRecord data = mDataList.get(position);

            // createdAt is in seconds and is multiplied by 1000 for milliseconds; for example, 60
            // becomes 60000 ms.
            String time = DateTimeUtil.formatMillis(data.getCreatedAt() * 1000L, "yyyy-MM-dd HH:mm");
            tv_time.setText(time);

            // The amount is shown raw with a plus sign, so an amount of 100 reads "+100".
            tv_price.setText("+" + data.getAmount());

            PayStatus payStatus = data.getPayStatus();
            // Pending colors its text through a span; the paid status and every other status set
            // the TextView's text color instead.
            switch (payStatus) {
                case PayStatusPending:
                    tv_state.setText(getColoredText(R.string.financial_order_status_processing));
                    break;
                case PayStatusPaid:
                    tv_state.setText(getApplicationContext().getString(R.string.financial_order_status_completed));
                    tv_state.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black1));
                    break;
                default:
                    tv_state.setText(getApplicationContext().getString(R.string.financial_order_status_fail));
                    tv_state.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red));
            }

            // A new listener replaces the old one on each bind and captures this bind's status,
            // record and position. Taps on non-pending rows do nothing.
            tv_state.setOnClickListener(view -> {
                if (payStatus == PayStatus.PayStatusPending) {
                    if (data.getPayType() == PayType.Google) {
                        GoogleOrderHelper.checkOrder();
                    } else {
                        checkOrder(position, data.getId());
                    }
                }
            });
        }
    }

    /**
     * position is the adapter position at bind time. It must still point to the same record when
     * the reply arrives.
     */
    private void checkOrder(int position, long id) {
        // The request carries only the record id.
        VerifyPayRequest req = VerifyPayRequest.newBuilder().setRecordId(id).build();
        ApiObserver<VerifyPayReply> observer = new ApiObserver<VerifyPayReply>() {
            // Errors are ignored, so the row keeps its current status.
            @Override
            public void onError(Status.Code e) {

            }

            @Override
            public void onSuccess(VerifyPayReply verifyPayReply) {
                PayRecord pay = verifyPayReply.getRecord();
                PayRecord oldOrder = mDataList.get(position);
                // Only the status is taken from the reply; every other field keeps the value of
                // the record already in the list.
                PayRecord payNow = PayRecord.newBuilder(oldOrder)
                        .setPayStatus(pay.getPayStatus())
                        .build();

                mDataList.set(position, payNow);
                // Notifies just this row, with payNow as the payload, so it is bound again with
                // the new status.
                mAdapter.notifyItemChanged(position, payNow);
            }
        };
        // A fresh GMode is used here rather than the presenter, and the reply goes straight to the
        // observer above.
        new GMode().verifyPayRecord(req).subscribe(observer);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(this).inflate(R.layout.item_activity_record, parent, false));
    }

    @Override
    public void initListener() {
        super.initListener();
        RxBus.getInstance().subscribe(ClosePayDialogEvent.class, t -> {
            // 重新拉取订单列表
            mCurrentPage = 1;
            // Reloads with an empty cursor instead of the saved one; the next onNetSuccess
            // overwrites the cursor.
            mPresenter.getPayList("", 20);
        });
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.financial_topup_record));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the ClosePayDialogEvent subscription by its event class, so it no longer points
        // at this destroyed activity.
        RxBus.getInstance().unsubscribe(ClosePayDialogEvent.class);
    }

    @Override
    public void onNetFailed(Status.Code error) {
        loadFailed();
    }

    @Override
    public void onRefresh(int currentPage) {
        // After the base class updates its paging state, the next 20 records are requested after
        // the current cursor.
        super.onRefresh(currentPage);
        mPresenter.getPayList(cursor, 20);
    }

    @Override
    public void onNetSuccess(PayListReply result) {
        // The page advances even for a null reply. A null reply leaves the cursor unchanged and
        // loads an empty list.
        mCurrentPage += 1;
        if (result != null)
            cursor = result.getCursor();
        loadSuccess(result != null ? result.getOrdersList() : new ArrayList<>());
    }
}
