/*
 * Robolectric tests for the screens reached from the signed-in Mine tab: VIP purchase, top-up
 * record paging and re-verification, the coin ledger, rewarded-ad coins and the Google pay-error
 * dialog. Orders, calls, gifts and ad records are made directly through GMode calls unwrapped by
 * get, and through server.backend.markPaid, before the screen that lists them is opened. That way
 * each row's content and position are known in advance. opens taps a view, checks where the
 * started intent points and builds that activity. row and layout force a RecyclerView to measure
 * and lay out so the wanted view holder exists. Results are checked afterwards against the
 * backend's user info, pay list and transaction list.
 */
package com.hello.tinu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hello.commonlib.base.BaseApplication;
import com.hello.commonlib.http.BackendTestBase;
import com.hello.commonlib.http.mode.GMode;
import com.hello.tinu.MyApplication;
import com.hello.tinu.R;
import com.hello.tinu.bean.VipBannerBean;
import com.hello.tinu.dialog.FreeCoinsDialog;
import com.hello.tinu.dialog.PayErrorDialog;
import com.hello.tinu.event.ClosePayDialogEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.chat.RxBus;
import app.session.UserCache;
import net.aihelp.init.AIHelpSupport;
import pb.Usertype;
import pb.user.User;

/** The VIP, top-up record, coin ledger, free-coin and pay-error screens from the signed-in Mine tab. */
public class VipAndRecordsTest extends BackendTestBase {
    MainActivity main;
    /**
     * The signed-in user from signedInMine, whose id and area later calls need.
     */
    Usertype.User me;

    void signedInMine(String email) {
        me = login(email);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for config and both pay channels before the Mine tab is opened.
        await(() -> MyApplication.isInitConfig && UserCache.getInstance().payChannel != null && UserCache.getInstance().vipPayChannel != null);
        click(main.findViewById(R.id.tab_mine));
    }

    /** The screen a tap on the view starts, started. */
    static <T extends Activity> T opens(Activity screen, View view, Class<T> type) {
        click(view);
        // getNextStartedActivity takes the intent off the shadow's queue. When the tap started
        // nothing, it is null and the next line throws.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    View mine(int id) {
        return main.fragments.get(3).getView().findViewById(id);
    }

    /** A pending order of the commodity on the channel, as PayDialog's createOrder makes it. */
    static long order(int commodity, Usertype.PayType type, String channel) {
        // Orders the commodity in USD with the pay type's enum number and the given channel. It
        // returns the id of the record, which stays pending until marked paid.
        return get(new GMode().buyCommodity(commodity, "USD", type.getNumber(), channel, 0)).getRecordId();
    }

    /** A view of the list's row at position, scrolled into sight. */
    static View row(RecyclerView list, int position, int id) {
        // Scrolls first so the row is bound; without that, the holder lookup returns null for rows
        // out of sight.
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Lays the list out at its size on the screen (a dialog's not yet measured one at the screen's). */
    static void layout(RecyclerView list) {
        // A list not measured yet has size 0 and gets at least 320 × 470. A list already at 480 ×
        // 800 keeps its own size.
        int w = Math.max(list.getWidth(), 320), h = Math.max(list.getHeight(), 470);
        list.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        // Keeps the list's current left and top, changing only its size.
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + w, list.getTop() + h);
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    @Test
    public void vipScreenShowsBenefitsItemsTermsAndOpensPayDialogWithTheChosenItem() {
        signedInMine("vip@example.com");
        VipActivity vip = opens(main, mine(R.id.cv_vip), VipActivity.class);
        // five benefit pages (six with the regional one), opened at the first
        List<Usertype.Area> areas = UserCache.getInstance().areas;
        // Six pages when areas lists more than one area; five when it is null or holds one.
        assertEquals(areas != null && areas.size() > 1 ? 6 : 5, vip.banner.getRealCount());
        VipBannerBean page = (VipBannerBean) vip.banner.getAdapter().getRealData(vip.banner.getCurrentItem());
        assertEquals(vip.getString(R.string.vip_unlock), page.getTitle());
        // the VIP channel's items, the second chosen; a tap chooses the first
        assertEquals(2, vip.adapter.getItemCount());
        // With no tap, the second item is chosen.
        assertEquals("vip_quarter", vip.chooseVip.getSku());
        click(row(vip.recyclerView, 0, R.id.ll_vip_container));
        assertEquals("vip_month", vip.chooseVip.getSku());
        // the agreement's link opens the terms
        Spanned agreement = (Spanned) vip.tv_agreement.getText();
        // Clicking the first clickable span in the agreement stands in for a tap on the link.
        agreement.getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(vip.tv_agreement);
        Intent terms = shadowOf(vip).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), terms.getComponent().getClassName());
        assertTrue(terms.getStringExtra("INTENT_WEB_URL").endsWith("tos.html"));
        // ll_ok: PayDialog with the chosen item, sold on the Google channel only
        click(vip.findViewById(R.id.ll_ok));
        assertTrue(vip.payDialog.isShowing());
        assertEquals("vip_month", vip.payDialog.commodity.getSku());
        // Only one channel row is offered for VIP.
        assertEquals(1, vip.payDialog.rc_pay.getAdapter().getItemCount());
        assertEquals("Google", text(vip.payDialog.rc_pay, 0, R.id.tv_name));
        // nothing is bought by opening it
        assertEquals(0, get(new GMode().getPayList("", 20)).getOrdersCount());
        assertFalse(get(new GMode().getUserInfo()).getIsVip());
        // a subscription the test pays on Play is verified; once the backend has it paid, the user is VIP
        com.android.billingclient.api.BillingClient.setSkuPrice(com.android.billingclient.api.BillingClient.SkuType.SUBS, "vip_month", "VIP", 9_990_000L, "USD");
        com.android.billingclient.api.BillingClient.payNextPurchaseForTest("vip_month");
        click(row(vip.payDialog.rc_pay, 0, R.id.tv_price));
        // Waits for the subscription's order to reach the backend.
        BackendTestBase.await(() -> get(new GMode().getPayList("", 20)).getOrdersCount() == 1);
        server.backend.markPaid(get(new GMode().getPayList("", 20)).getOrders(0).getId());
        // Marking the order paid is what makes the backend report the user as VIP.
        assertTrue(get(new GMode().getUserInfo()).getIsVip());
    }

    @Test
    public void topUpRecordsPageAndAPendingRowIsVerifiedAgain() {
        signedInMine("top-ups@example.com");
        // The oldest order is made first, then 20 newer ones, 21 in all. A first page of 20 leaves
        // the oldest for the second page, at row 20.
        long first = order(101, Usertype.PayType.Web, "card");
        for (int i = 0; i < 20; i++) order(102, Usertype.PayType.Web, "card");
        AccountActivity store = opens(main, mine(R.id.rl_store), AccountActivity.class);
        TopUpRecordActivity records = opens(store, store.findViewById(R.id.iv_list), TopUpRecordActivity.class);
        await(() -> records.mDataList.size() == 20);
        // scrolling to the end asks for the next page: the oldest order, 600 coins
        RecyclerView list = records.recycler.recyclerView;
        layout(list);
        // Scrolling 20000 px runs past the end of the list, which asks for the next page.
        list.scrollBy(0, 20000);
        await(() -> records.mDataList.size() == 21);
        assertEquals("+600", text(list, 20, R.id.tv_price));
        String pending = records.getString(R.string.financial_order_status_processing);
        assertEquals(pending, text(list, 20, R.id.tv_state));
        // a tap re-verifies it: unpaid, it stays pending
        Usertype.PayRecord shown = records.mDataList.get(20);
        click(row(list, 20, R.id.tv_state));
        // The re-verified row is replaced with a new object, so identity tells that the reply
        // arrived.
        await(() -> records.mDataList.get(20) != shown);
        assertEquals(pending, text(list, 20, R.id.tv_state));
        // once the backend has it paid, the tap shows it completed
        server.backend.markPaid(first);
        click(row(list, 20, R.id.tv_state));
        String done = records.getString(R.string.financial_order_status_completed);
        await(() -> done.equals(text(list, 20, R.id.tv_state)));
        // a closed pay dialog reloads the list from the first page
        order(101, Usertype.PayType.Web, "card");
        RxBus.getInstance().subject.onNext(new ClosePayDialogEvent());
        await(() -> records.mDataList.size() == 20 && records.mDataList.get(0).getAmount() == 600);
        assertEquals(Usertype.PayStatus.PayStatusPending, records.mDataList.get(0).getPayStatus());
        // Only the first order was paid, so the balance is its 600.
        assertEquals(600, get(new GMode().getUserInfo()).getBalance());
    }

    @Test
    public void ledgerListsGiftsCallsVipTopUpsAndAdsInPages() {
        signedInMine("ledger@example.com");
        // The paid top-up is +1400 and the paid Google order shows as a VIP entry. The ad record
        // adds +20, the call costs 60, and 18 gifts cost 10 each.
        long topUp = order(102, Usertype.PayType.Web, "card");
        server.backend.markPaid(topUp);
        server.backend.markPaid(order(201, Usertype.PayType.Google, "google"));
        get(new GMode().saveAdRecord(1));
        // The call is made, updated and hung up by the user, so it is charged as a finished call.
        long callId = get(new GMode().makeCall(2001, Usertype.CallType.CallByUser)).getCallId();
        get(new GMode().updateCall(callId, 0));
        get(new GMode().hangCall(callId, 0, 2001, Usertype.HangType.HangByUser));
        for (int i = 0; i < 18; i++) get(new GMode().sendGift(2001, 1, 1, 0, me.getAreaId()));
        AccountDetailsActivity ledger = opens(main, mine(R.id.cv_account), AccountDetailsActivity.class);
        await(() -> ledger.mDataList.size() == 20);
        RecyclerView list = ledger.recycler.recyclerView;
        layout(list);
        // Newest first: rows 0 to 17 are the gifts, row 18 the call and row 19 the ad. The VIP
        // entry and the top-up fall to the second page.
        assertEquals(ledger.getString(R.string.financial_account_detial_gift), text(list, 0, R.id.tv_title));
        assertEquals("-10", text(list, 0, R.id.tv_price));
        assertEquals(ledger.getString(R.string.financial_account_detial_call), text(list, 18, R.id.tv_title));
        assertEquals("-60", text(list, 18, R.id.tv_price));
        assertEquals(ledger.getString(R.string.reward_video), text(list, 19, R.id.tv_title));
        assertEquals("+20", text(list, 19, R.id.tv_price));
        // The list goes back to the top and is laid out again, so the long scroll starts from the
        // first row and reaches the end.
        list.scrollToPosition(0);
        layout(list);
        list.scrollBy(0, 20000);
        await(() -> ledger.mDataList.size() == 22);
        assertEquals(ledger.getString(R.string.financial_account_detial_vip), text(list, 20, R.id.tv_title));
        assertEquals(ledger.getString(R.string.financial_account_detial_topup), text(list, 21, R.id.tv_title));
        assertEquals("+1400", text(list, 21, R.id.tv_price));
        // 1400 + 20 − 60 − 180 = 1180. The VIP purchase adds no coins.
        assertEquals(1400 + 20 - 60 - 180, get(new GMode().getUserInfo()).getBalance());
    }

    @Test
    public void rewardedAdCreditsCoinsUntilNoneAreLeft() {
        signedInMine("free-coins@example.com");
        FreeCoinsActivity free = opens(main, mine(R.id.cv_at), FreeCoinsActivity.class);
        // The rule reads 20 coins per video and 5 videos left.
        assertEquals(free.getString(R.string.advert_video_rules, "20", "5"), free.tv_rule.getText().toString());
        for (int left = 4; left >= 0; left--) {
            // A video can be shown only once the ad for that placement is ready.
            await(() -> MyApplication.adVideoMap.get("YOUR_REWARD_PLACEMENT_ID").isAdReady());
            click(free.findViewById(R.id.btn));
            // A copy the lambda can capture, since left changes on each pass.
            int l = left;
            // After each video the dialog reports the views left, counting from 4 down to 0.
            await(() -> ShadowDialog.getLatestDialog() instanceof FreeCoinsDialog && ((FreeCoinsDialog) ShadowDialog.getLatestDialog()).times == l);
            FreeCoinsDialog shown = (FreeCoinsDialog) ShadowDialog.getLatestDialog();
            assertEquals(free.getString(R.string.advert_get, "20"), shown.tv1.getText().toString());
            assertEquals(free.getString(R.string.advert_get_desc, "" + left), shown.tv2.getText().toString());
            // tv_ok closes the dialog before the next pass.
            click(shown.findViewById(R.id.tv_ok));
        }
        assertEquals(free.getString(R.string.advert_video_rules, "20", "0"), free.tv_rule.getText().toString());
        // isLooking is false again once the video is over.
        assertFalse(BaseApplication.isLooking);
        // none left: a further video credits nothing
        await(() -> MyApplication.adVideoMap.get("YOUR_REWARD_PLACEMENT_ID").isAdReady());
        click(free.findViewById(R.id.btn));
        // Lets any pending credit run, so that the checks below would see it.
        ShadowLooper.idleMainLooper();
        // Five videos at 20 coins give 100, with one transaction each.
        assertEquals(100, get(new GMode().getUserInfo()).getBalance());
        assertEquals(5, get(new GMode().getTransactionList("", 20)).getTransCount());
    }

    @Test
    public void googlePayErrorOffersTheSupportFaq() {
        signedInMine("pay-error@example.com");
        VipActivity vip = opens(main, mine(R.id.cv_vip), VipActivity.class);
        click(vip.findViewById(R.id.ll_ok));
        // Play has no product for the item: the purchase fails and the screen shows the error
        click(row(vip.payDialog.rc_pay, 0, R.id.tv_price));
        await(() -> ShadowDialog.getLatestDialog() instanceof PayErrorDialog && ShadowDialog.getLatestDialog().isShowing());
        PayErrorDialog error = (PayErrorDialog) ShadowDialog.getLatestDialog();
        // The pay sheet closes when the error dialog appears.
        assertFalse(vip.payDialog.isShowing());
        assertTrue(error.tv_tips.getText().toString().contains(error.content));
        // The dialog's button closes it and opens the support FAQ.
        click(error.findViewById(R.id.ll_ok));
        assertFalse(error.isShowing());
        assertNotNull(AIHelpSupport.getShownFaq());
        // The support user is set to the signed-in user's id.
        await(() -> AIHelpSupport.getUserConfig() != null && AIHelpSupport.getUserConfig().userId.equals("" + me.getId()));
        // The failed purchase left no order on the backend.
        assertEquals(0, get(new GMode().getPayList("", 20)).getOrdersCount());
    }
}
