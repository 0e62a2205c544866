/*
 * Robolectric tests of buying coins from a signed-in MainActivity: the floating first-recharge
 * offer, the store, the pay sheet's three channels, Google Play billing through BillingClient's
 * test hooks, web payment through PayWebviewActivity, and the recharge sheets in chat and call.
 * The order re-checks in GoogleOrderHelper and CheckOrderUtils run on a java.util.Timer, so
 * holdTimers swaps in HeldTimer instances before each test. Tests can then assert the delays asked
 * and run each queued check when they choose. Backend state is changed through server.backend and
 * read back through payRecords and presenter replies, while pending orders kept on the device are
 * read through CommonUtils. The row, text and payPrice helpers lay a RecyclerView out so its view
 * holders exist before a row is read or clicked.
 */
package com.hello.tinu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.hello.commonlib.bean.dao.GoogleOrderData;
import com.hello.commonlib.http.BackendTestBase;
import com.hello.tinu.MyApplication;
import com.hello.tinu.R;
import com.hello.tinu.dialog.AnchorDialog;
import com.hello.tinu.dialog.BalanceDialog;
import com.hello.tinu.dialog.ChargeDialog;
import com.hello.tinu.dialog.PayDialog;
import com.hello.tinu.utils.AndroidtoJs;
import com.hello.tinu.utils.CheckOrderUtils;
import com.hello.tinu.utils.TopUpUtil;
import com.hello.tinu.utils.google.GoogleBillingHelper;
import com.hello.tinu.utils.google.GoogleOrderHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import app.chat.PrefsManager;
import app.common.CommonUtils;
import app.session.UserCache;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import pb.Usertype;
import pb.user.User;

/** Coins: the store, Google Play and web payments, the recharge sheets. */
public class PayTest extends BackendTestBase {
    /**
     * Set by signedInMain and read by openStore, so signedInMain has to run first.
     */
    MainActivity main;
    /**
     * Kept so a test can later take the first store through pause, stop and destroy. A second
     * openStore call overwrites it.
     */
    ActivityController<AccountActivity> storeScreen;

    /**
     * The app's order re-check timers, run by the test when it says (the delays asked are kept), each
     * task off the main thread as java.util.Timer runs it; a task's throw fails the test.
     */
    static class HeldTimer extends Timer {
        /**
         * Parallel to delays: the task at an index was scheduled with the delay at the same index.
         * runNext removes only from tasks, so delays keeps every delay ever asked and can be
         * indexed by attempt; delays.get(10) is the eleventh schedule.
         */
        final List<TimerTask> tasks = new ArrayList<>();
        final List<Long> delays = new ArrayList<>();

        /**
         * Only the one-shot overload is overridden. The task is queued here and never run until
         * runNext.
         */
        @Override
        public void schedule(TimerTask task, long delay) {
            tasks.add(task);
            delays.add(delay);
        }

        void runNext() {
            // Takes the oldest queued task first; an empty queue throws IndexOutOfBoundsException.
            // FutureTask wraps the TimerTask as a Runnable with a null result.
            FutureTask<Void> run = new FutureTask<>(tasks.remove(0), null);
            // The task runs on its own thread, as it would under a real Timer, so code that must
            // stay off the main thread behaves as in the app.
            new Thread(run).start();
            try {
                // get blocks the test until the task ends, so its effects are in place when
                // runNext returns. A throw inside the task comes out as ExecutionException and is
                // turned into an AssertionError.
                run.get();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * JUnit makes a new test instance per test, so every test starts with empty queues.
     */
    HeldTimer googleRetries = new HeldTimer(), webRetries = new HeldTimer();

    @Before
    public void holdTimers() {
        // The static timers are replaced before each test, so every re-check the app schedules
        // lands in these holders instead of firing on its own.
        GoogleOrderHelper.timer = googleRetries;
        CheckOrderUtils.timer = webRetries;
    }

    /** Signs in (the store has the backend's products, priced) and opens Main with the offers cached. */
    MainActivity signedInMain(String email) {
        login(email);
        priceGoogleProducts();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Besides config, this waits for the first-recharge float to appear and for the Google
        // commodities to be cached, which later price lookups read.
        await(() -> MyApplication.isInitConfig && main.cdv.getVisibility() == View.VISIBLE && !CommonUtils.getGoogleCommodities().isEmpty());
        return main;
    }

    /** Lays out a list and returns its row at position. */
    static View row(RecyclerView list, int position) {
        // Width is exactly 480 and height at most 4000, so every row that fits is bound.
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, and the
        // itemView read would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Mine → store. */
    AccountActivity openStore() {
        click(main.findViewById(R.id.tab_mine));
        // Fragment 3 is the Mine page, and its rl_store row starts the store.
        click(main.fragments.get(3).getView().findViewById(R.id.rl_store));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), store.getComponent().getClassName());
        // Builds the store from the very intent Main started, so its extras carry over, and stores
        // the controller in storeScreen.
        return (storeScreen = Robolectric.buildActivity(AccountActivity.class, store).setup()).get();
    }

    static PayDialog paySheet() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the newest dialog is a PayDialog that is still showing.
        assertTrue(dialog instanceof PayDialog && dialog.isShowing());
        return (PayDialog) dialog;
    }

    /** The price of the sheet's row for a pay channel (0 Google, 1 card on the web, 2 external wallet). */
    static View payPrice(PayDialog pay, int channel) {
        return row(pay.rc_pay, channel).findViewById(R.id.tv_price);
    }

    List<Usertype.PayRecord> payRecords() {
        // The page is asked with an empty cursor and a size of 20. Each call takes one reply off
        // the replies queue, so calling it inside await fetches again on every poll.
        presenter.getPayList("", 20);
        return ((User.PayListReply) replies.next()).getOrdersList();
    }

    @Test
    public void storeListsTheGoogleOffersAndTheFirstRecharge() {
        signedInMain("store@example.com");
        // the first-recharge offer floats over Main with its time left; a tap opens it, its price the pay sheet
        assertTrue(main.tv_time.getText().toString().matches("2[34]:\\d\\d:\\d\\d"));
        // dragged past the bottom of the screen, it stops at the edge
        int bottom = ((View) main.cdv.getParent()).getHeight();
        // Press at (5,5), then move down by the full height of the parent.
        main.cdv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        main.cdv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 5 + bottom, 0));
        main.cdv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5 + bottom, 0));
        // The float is clamped inside its parent, so its top equals the parent's height minus its
        // own. For example, a parent of 800 and a float of 100 leave y at 700.
        assertEquals(bottom - main.cdv.getHeight(), main.cdv.getY(), 0);
        // A press and release with no move counts as a tap and opens AnchorDialog.
        main.cdv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        main.cdv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("3000", ((TextView) inDialog(main, AnchorDialog.class, R.id.tv_diamond)).getText().toString());
        click(inDialog(main, AnchorDialog.class, R.id.tv_price));
        PayDialog offer = paySheet();
        assertEquals("+500", offer.tv_sale_diamonds.getText().toString());
        // hide rather than dismiss keeps the dialog, so the same sheet can be shown again for the
        // Play purchase below.
        offer.hide();

        AccountActivity store = openStore();
        assertEquals(View.VISIBLE, store.rl_first_pay.getVisibility());
        assertEquals("3000", store.tv_diamonds.getText().toString());
        assertEquals(2, store.adapter.getItemCount()); // the first-recharge product is not among them
        assertEquals("$9.99", text(row(store.recyclerView, 1), R.id.tv_price)); // Play's price
        // The first product, which the following assertions show as 600 coins.
        click(row(store.recyclerView, 0).findViewById(R.id.rl));
        PayDialog pay = paySheet();
        assertEquals("600", pay.tv_diamonds.getText().toString());
        // One row per channel: Google, card on the web, external wallet.
        assertEquals(3, pay.rc_pay.getAdapter().getItemCount());
        assertEquals("$4.99", ((TextView) payPrice(pay, 0)).getText().toString());
        assertEquals("USD 4.99", ((TextView) payPrice(pay, 1)).getText().toString()); // the backend's cents
        assertEquals("USD", PrefsManager.getInstance().getString("GOOGLE_CURRENCY_CODE")); // Play's currency, for GetPayChannel

        // the offer paid on Play from Main's sheet, confirmed by the backend at the second check: credited, the offer is gone
        pay.dismiss();
        // The store is finished, while its controller stays in storeScreen for the teardown at the
        // end.
        store.finish();
        offer.show();
        // The next Play launch pays for the first-charge offer's SKU.
        BillingClient.payNextPurchaseForTest(TopUpUtil.getFirstCharge().getSku());
        // The first tap pays on Play and leaves a pending record that the backend cannot confirm
        // yet.
        click(payPrice(offer, 0));
        await(() -> !payRecords().isEmpty());
        server.backend.markPaid(payRecords().get(0).getId());
        // With the record paid, the second tap checks again and gets it confirmed.
        click(payPrice(offer, 0));
        await(() -> UserCache.getInstance().getUser().getDeposit() > 0);
        assertFalse(offer.isShowing());
        assertEquals(main.getString(R.string.charge_success), ShadowToast.getTextOfLatestToast());
        // One second of the main looper lets delayed UI work run before the float's visibility is
        // read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, main.cdv.getVisibility());
        // A newly built store no longer shows the first-recharge banner either.
        assertEquals(View.GONE, Robolectric.buildActivity(AccountActivity.class).setup().get().rl_first_pay.getVisibility());
        storeScreen.pause().stop().destroy(); // the first store, left: its offer's countdown stops with it
        // After destroy no message 0 is queued on the store's countdown handler.
        assertFalse(store.timehandler.hasMessages(0));
    }

    @Test
    public void googlePlayPurchaseIsVerifiedRetriedAndCredited() {
        signedInMain("google-pay@example.com");
        AccountActivity store = openStore();
        click(row(store.recyclerView, 0).findViewById(R.id.rl));
        View google = payPrice(paySheet(), 0);
        // Play's sheet is closed unpaid: nothing is ordered
        click(google);
        assertTrue(payRecords().isEmpty());
        assertTrue(CommonUtils.all(GoogleOrderData.class).isEmpty());

        // a payment the test makes on Play: the backend can't confirm it yet, so the order stays pending and is re-checked, 10 times at most
        BillingClient.payNextPurchaseForTest("coins_600");
        click(google);
        // Waits for the first re-check of the pending purchase to be queued.
        await(() -> googleRetries.tasks.size() == 1);
        Usertype.PayRecord record = payRecords().get(0);
        assertEquals(Usertype.PayType.Google, record.getPayType());
        // Attempt i is asked with a delay of i × 30,000 ms: 30 s for the first, 300 s for the
        // tenth. Each run that fails to confirm queues the next one.
        for (int i = 1; i <= 10; i++) {
            await(() -> googleRetries.tasks.size() == 1);
            assertEquals(i * 30_000L, (long) googleRetries.delays.get(i - 1));
            googleRetries.runNext();
        }
        // Waits until orderMap holds 11 for an order after the ten runs.
        await(() -> MyApplication.orderMap.containsValue(11));
        // The unconfirmed purchase stays stored on the device for a later check.
        assertEquals(1, CommonUtils.all(GoogleOrderData.class).size());
        assertEquals(Usertype.PayStatus.PayStatusPending, payRecords().get(0).getPayStatus());
        // Nothing was credited while the order was pending.
        assertEquals("0", store.tv_balance.getText().toString());

        // once paid, a tap on the product re-verifies the purchase Play still holds: consumed and credited
        server.backend.markPaid(record.getId());
        // The tap finds the purchase Play still holds and verifies it again.
        click(google);
        await(() -> store.tv_balance.getText().toString().equals("600"));
        assertEquals(store.getString(R.string.charge_success), ShadowToast.getTextOfLatestToast());
        assertTrue(CommonUtils.all(GoogleOrderData.class).isEmpty());
        assertTrue(GoogleBillingHelper.queryPurchasesInApp(store).isEmpty()); // consumed
        assertEquals(600, backendUser().getBalance());
        // The newest ledger entry is the 600-coin credit.
        presenter.getTransactionList("", 20);
        Usertype.Transaction credit = ((User.TransactionListReply) replies.next()).getTrans(0);
        assertEquals(600, credit.getAmount());
        assertEquals(10, googleRetries.delays.size()); // no try after the tenth

        // paid on Play again: the backend confirms it before the first re-check, which credits it with no tap
        BillingClient.payNextPurchaseForTest("coins_600");
        click(google);
        await(() -> googleRetries.tasks.size() == 1);
        // delays.get(10) is the eleventh schedule, the first check of the new purchase. It is 30 s
        // again, so the backoff starts over for each order.
        assertEquals(30_000L, (long) googleRetries.delays.get(10));
        // Marks paid every record still pending, which here is only the new purchase's.
        for (Usertype.PayRecord pending : payRecords()) if (pending.getPayStatus() == Usertype.PayStatus.PayStatusPending) server.backend.markPaid(pending.getId());
        // Running that one check credits it, so 600 + 600 = 1200.
        googleRetries.runNext();
        await(() -> store.tv_balance.getText().toString().equals("1200"));
        assertTrue(CommonUtils.all(GoogleOrderData.class).isEmpty());
        // Once confirmed, no further check is queued.
        assertTrue(googleRetries.tasks.isEmpty());
    }

    @Test
    public void webPayOpensThePageAndChecksTheOrder() {
        signedInMain("web-pay@example.com");
        AccountActivity store = openStore();
        click(row(store.recyclerView, 0).findViewById(R.id.rl));
        PayDialog pay = paySheet();
        // card: the pay page; the page's own back (the bridge) closes it, the order kept for a later check
        click(payPrice(pay, 1));
        Intent web = started(store);
        PayWebviewActivity page = Robolectric.buildActivity(PayWebviewActivity.class, web).setup().get();
        // The page loads the URL passed in the intent's INTENT_WEB_URL extra.
        assertEquals(web.getStringExtra("INTENT_WEB_URL"), shadowOf(page.webView).getLastLoadedUrl());
        // a link to another site opens in the browser, away from the page's bridge
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://other.example/");
        // The web view does not leave the pay URL; the other site goes to an activity whose data
        // is that link.
        assertEquals(web.getStringExtra("INTENT_WEB_URL"), shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("https://other.example/", shadowOf(page).getNextStartedActivity().getDataString());
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "http://127.0.0.1/pay/done");
        assertEquals("http://127.0.0.1/pay/done", shadowOf(page.webView).getLastLoadedUrl()); // the payment site's own pages stay
        ((AndroidtoJs) shadowOf(page.webView).getJavascriptInterface("app")).goBack();
        assertTrue(page.isFinishing());
        // The order id of the closed page, read with 0 as the default when the extra is absent.
        long kept = web.getLongExtra("INTENT_DATA", 0);

        // card again: back from the page checks the order at once and 10 s later
        click(payPrice(pay, 1));
        Intent web2 = started(store);
        long paid = web2.getLongExtra("INTENT_DATA", 0);
        PayWebviewActivity page2 = Robolectric.buildActivity(PayWebviewActivity.class, web2).setup().get();
        // Back from the page runs one check at once and queues another.
        page2.onBackPressed();
        await(() -> webRetries.tasks.size() == 1);
        assertEquals(10_000L, (long) webRetries.delays.get(0));
        server.backend.markPaid(paid);
        // The queued check runs after the order is marked paid, and the order leaves the local
        // list of third-party orders.
        webRetries.runNext();
        await(() -> CommonUtils.queryThirdPayOrders(paid).isEmpty());
        assertEquals(600, backendUser().getBalance());

        // the external wallet: the browser
        click(payPrice(pay, 2));
        Intent browser = started(store);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith("http"));
        // The unpaid card order and the wallet order remain stored.
        assertEquals(2, CommonUtils.queryThirdPayOrders(0).size());

        // the next start checks the kept orders: unpaid ones go after 24 h
        CommonUtils.queryThirdPayOrders(kept).get(0).ctTime -= 25 * 3600_000L;
        // The static flag is reset so a newly built MainActivity runs its start-up checks again.
        MainActivity.started = false;
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> CommonUtils.queryThirdPayOrders(kept).isEmpty());
        // Only the wallet order is left, since it is younger than 24 hours.
        assertEquals(1, CommonUtils.queryThirdPayOrders(0).size());
        // The backend still has all three records; the 24-hour purge acts only on the device's
        // copy.
        assertEquals(3, payRecords().size());
    }

    /** The activity the screen started next, once it did. */
    static Intent started(Activity screen) {
        // An array slot lets the lambda keep the intent, since getNextStartedActivity takes it off
        // the queue on the poll that finds it.
        Intent[] next = {null};
        await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void rechargeSheetsLeadToThePaySheet() {
        signedInMain("recharge@example.com");
        // chat's recharge: the balance sheet's offer opens the pay sheet
        MyConversationActivity chat = Robolectric.buildActivity(MyConversationActivity.class,
                RouteUtils.conversationIntent(main, Conversation.ConversationType.PRIVATE, "2001")).setup().get();
        // The chat screen's anchor info loads asynchronously and is needed before the recharge
        // button is used.
        await(() -> chat.anchorInfo != null);
        // One second of main-looper time lets the screen's delayed work run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(chat.tv_charge);
        BalanceDialog sheet = (BalanceDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, sheet.rc_balance.getAdapter().getItemCount());
        // The second offer closes the balance sheet and opens a pay sheet for 1300 coins.
        click(row(sheet.rc_balance, 1));
        assertFalse(sheet.isShowing());
        assertEquals("1300", paySheet().tv_diamonds.getText().toString());

        // a call the balance can't pay: the charge sheet comes 2 s after; its first offer opens the pay sheet
        CallActivity call = Robolectric.buildActivity(CallActivity.class, new Intent(main, CallActivity.class)
                .putExtra("INTENT_ANCHOR_ID", 2001).putExtra("INTENT_CALL_TYPE", 1118481)).setup().get();
        // Taps ChargeDialog's pay_btn on the call screen, which opens a pay sheet for the first
        // offer.
        click(inDialog(call, ChargeDialog.class, R.id.pay_btn));
        assertEquals("600", paySheet().tv_diamonds.getText().toString());
        // paySheet returns the same newest dialog again. Its Google row shows Play's price for the
        // 600-coin product.
        assertEquals("$4.99", ((TextView) payPrice(paySheet(), 0)).getText().toString());
    }
}
