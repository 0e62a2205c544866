/*
 * Shows a paged list of the user's account transactions, each row with a type label, a formatted
 * time and a signed amount. A refresh asks the presenter for up to 20 transactions starting at the
 * stored cursor. A successful reply advances the page counter, stores the next cursor and hands
 * the transactions to the base list; a failure only marks the load as failed. Row holders read the
 * shared data list by their bind position.
 */
package com.hello.tinu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hello.commonlib.base.BaseListActivity;
import com.hello.commonlib.http.base.HContract;
import com.hello.commonlib.http.mode.GMode;
import com.hello.commonlib.http.presenter.GPresenter;
import com.hello.commonlib.widget.recycle.BaseViewHolder;
import com.hello.tinu.R;

import app.chat.DateTimeUtil;

import io.grpc.Status;

import java.util.ArrayList;

import pb.Usertype;
import pb.user.User;

/**
 * 账户明细
 */
public class AccountDetailsActivity extends BaseListActivity<GPresenter, GMode, Usertype.Transaction> implements HContract.View<User.TransactionListReply> {

    @Override
    public BaseViewHolder getViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated with attachToRoot false so that the RecyclerView can attach it
        // itself.
        return new ViewHolder(LayoutInflater.from(this).inflate(R.layout.item_activity_account, viewGroup, false));
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.account_details));
    }

    /**
     * The holder is an inner class so that it can read the activity's mDataList and resources
     * directly.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_time)
        public TextView tv_time;
        @BindView(R.id.tv_price)
        public TextView tv_price;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            Usertype.Transaction transaction = mDataList.get(position);
            // This default covers any source type that the switch below does not match, so such
            // rows show the unknown label.
            String title = getResources().getString(R.string.financial_account_detial_unknow);
            switch (transaction.getSourceType()) {
                case EntityUnknown:
                    title = getResources().getString(R.string.financial_account_detial_unknow);
                    break;
                case EntityGiftRecord:
                    title = getResources().getString(R.string.financial_account_detial_gift);
                    break;
                case EntityVipRecord:
                    title = getResources().getString(R.string.financial_account_detial_vip);
                    break;
                case EntityCallRecord:
                    title = getResources().getString(R.string.financial_account_detial_call);
                    break;
                case EntityCheckinRecord:
                    title = getResources().getString(R.string.financial_account_detial_check);
                    break;
                case EntityPayRecord:
                    title = getResources().getString(R.string.financial_account_detial_topup);
                    break;
                case EntityAdRecord:
                    title = getResources().getString(R.string.reward_video);
                    break;

            }
            tv_title.setText(title);
            // The creation time is treated as seconds and scaled to milliseconds, and the long
            // literal keeps the product in long. For example, 1700000000 becomes 1700000000000.
            String time = DateTimeUtil.formatMillis(transaction.getCreatedAt() * 1000L, "yyyy-MM-dd HH:mm");
            tv_time.setText(time);
            int amount = transaction.getAmount();
            // Only positive amounts get an explicit plus sign, because negatives already carry
            // their minus. For example, 50 shows "+50", -30 shows "-30" and 0 shows "0".
            tv_price.setText((amount > 0 ? "+" : "") + amount);
        }
    }

    //接口返回异常
    @Override
    public void onNetFailed(Status.Code error) {
        // The error code is not used; any failure goes the same way.
        loadFailed();
    }

    @Override
    public void onRefresh(int currentPage) {
        super.onRefresh(currentPage);
        // The cursor from the previous reply selects the next page, and 20 is the page size asked
        // for.
        mPresenter.getTransactionList(cursor, 20);
    }

    @Override
    public void onNetSuccess(User.TransactionListReply transactionListReply) {
        // The counter moves on every success. A null reply keeps the old cursor and is passed on
        // as an empty page.
        mCurrentPage++;
        if (transactionListReply != null) {
            cursor = transactionListReply.getCursor();
        }


        loadSuccess(transactionListReply != null ? transactionListReply.getTransList() : new ArrayList<>());
    }

}
