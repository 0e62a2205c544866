/*
 * Static helpers shared by the screens. Loading-dialog calls from any thread are reposted to the
 * main thread, and at most one dialog is kept in the static loading field. The ObjectBox queries
 * load every row of an entity with getAll and filter in memory by user id, token or order id,
 * returning empty results while boxStore is still null. Prices combine the Play prices saved per
 * user with the server's cent amounts.
 */
package app.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hello.commonlib.bean.dao.GoogleCommodity;
import com.hello.commonlib.bean.dao.GoogleOrderData;
import com.hello.commonlib.bean.dao.HostInfo;
import com.hello.commonlib.bean.dao.OrderInfo;
import com.hello.commonlib.bean.dao.ThirdPayOrder;

import app.chat.TimeUtils;
import app.session.UserCache;

import io.objectbox.BoxStore;

import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pb.Usertype;

/**
 * App-wide helpers: toasts and the loading dialog, image loading, sizes, network state, the
 * ObjectBox store (set by BaseApplication) and the queries on it.
 */
public class CommonUtils {
    public static BoxStore boxStore;
    /**
     * The one dialog showing, or null; showLoading replaces it and dismissLoading clears it.
     */
    public static Dialog loading;
    /**
     * A single thread, so preloads run one after another rather than all at once.
     */
    public static final ExecutorService preloader = Executors.newSingleThreadExecutor();

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Runs on the main thread, where the Dialog lives, whichever thread calls it. */
    public static void showLoading(Activity activity) {
        // Reposts the same call to the main thread and returns, so the rest always runs there.
        if (onOtherThread(() -> showLoading(activity))) return;
        // Closes any earlier dialog first, so repeated calls never stack dialogs.
        dismissLoading();
        // Nothing is shown for a finishing activity, and loading stays null.
        if (activity == null || activity.isFinishing()) return;
        loading = new Dialog(activity);
        loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading.setContentView(new ProgressBar(activity));
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loading.setCancelable(false);
        loading.show();
    }

    public static void dismissLoading() {
        if (onOtherThread(CommonUtils::dismissLoading)) return;
        if (loading != null && loading.isShowing()) {
            try {
                loading.dismiss();
            } catch (IllegalArgumentException ignored) {
                // its activity is already gone
            }
        }
        // Cleared even when the dialog was not showing, so a stale reference is never kept.
        loading = null;
    }

    /** Off the main thread, posts the call to it and says so. */
    private static boolean onOtherThread(Runnable call) {
        // Comparing loopers tells whether the caller is already on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) return false;
        new Handler(Looper.getMainLooper()).post(call);
        return true;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Draws the activity under a transparent status bar; callers pad their top layout. */
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // LAYOUT_STABLE keeps the insets the same whether or not the system bars show, so the top
        // padding does not jump.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= 21) window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void loadImage(String url, ImageView view) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    /** circle: crop the image to a circle (avatars). */
    public static void loadImage(String url, ImageView view, boolean circle) {
        // Non-circle requests get empty options, so Glide's default fitting applies.
        Glide.with(view.getContext()).load(url).apply(circle ? RequestOptions.circleCropTransform() : new RequestOptions()).into(view);
    }

    public static void loadImage(String url, ImageView view, int errorRes) {
        Glide.with(view.getContext()).load(url).error(errorRes).into(view);
    }

    public static void loadRoundedImage(String url, int radiusDp, ImageView view, int errorRes) {
        // radiusDp is converted with dp2px so the corners look the same on every density.
        Glide.with(view.getContext()).load(url).transform(new RoundedCorners(dp2px(view.getContext(), radiusDp))).error(errorRes).into(view);
    }

    /** Reads the start of a (cache-proxy) video URL in the background, so it is cached. */
    public static void preload(String url) {
        preloader.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                byte[] buffer = new byte[8192];
                // Reading stops once at least 1 MB (1,048,576 bytes) has been read or the stream
                // ends. The last read may overshoot by up to 8,191 bytes, and the data read is
                // discarded.
                int total = 0, n;
                while (total < 1024 * 1024 && (n = in.read(buffer)) != -1) total += n;
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service and no active network both count as disconnected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** "wifi", "2g", "3g", "4g", "5g", or "" when offline or unknown. */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return "";
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return "wifi";
        // The mobile subtype picks the generation; any subtype not listed, such as the various 3G
        // ones, gives "3g".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS: case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA: case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return "";
            default:
                return "3g";
        }
    }

    public static <T> T parseJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /** A new instance of the index-th type argument of the object's generic superclass. */
    public static Object getGenericClass(Object o, int index) {
        try {
            ParameterizedType type = (ParameterizedType) o.getClass().getGenericSuperclass();
            // Needs the object's direct superclass to be parameterized and the argument to be a
            // class with a public no-arg constructor; otherwise the exception is printed and null
            // is returned.
            return ((Class<?>) type.getActualTypeArguments()[index]).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> all(Class<T> type) {
        // Returns an empty list before boxStore is set, so queries that run early return nothing
        // instead of failing.
        return boxStore == null ? new ArrayList<>() : boxStore.boxFor(type).getAll();
    }

    /** The host's newest row: each call may add one. */
    public static HostInfo findHostInfo(String uid) {
        HostInfo found = null;
        // found keeps being overwritten, so the last match in getAll's order wins; an unknown uid
        // gives null.
        for (HostInfo info : all(HostInfo.class)) if (info.uid != null && info.uid.equals(uid)) found = info;
        return found;
    }

    /** The store prices (from Play) saved for the current user. */
    public static List<GoogleCommodity> getGoogleCommodities() {
        List<GoogleCommodity> list = new ArrayList<>();
        String userId = UserCache.getInstance().getUserIdString();
        // Calling equals on userId means a row with a null userId is skipped rather than throwing.
        for (GoogleCommodity c : all(GoogleCommodity.class)) if (userId.equals(c.userId)) list.add(c);
        return list;
    }

    public static String formatPrice(Usertype.Commodity commodity) {
        // For example, a price of 499 in USD gives "USD 4.99".
        return commodity.getCurrency() + " " + TimeUtils.formatAmount(commodity.getPrice() + "", "", 2); // cents, as VipAdapter reads them
    }

    /** The Play store price of the commodity's sku, else the server's price. */
    public static String formatGooglePrice(Usertype.Commodity commodity) {
        for (GoogleCommodity c : getGoogleCommodities()) {
            // The first matching saved row that has a price wins; rows without a price fall
            // through to the server price.
            if (commodity.getSku().equals(c.productId) && c.price != null) return c.price;
        }
        return formatPrice(commodity);
    }

    /** The current user's pending Google order (host attribution), or null. */
    public static OrderInfo getOrderInfo() {
        String userId = UserCache.getInstance().getUserIdString();
        // Returns the first match in getAll's order; any other rows for the same user are ignored.
        for (OrderInfo o : all(OrderInfo.class)) if (userId.equals(o.userId)) return o;
        return null;
    }

    public static List<GoogleOrderData> getGoogleOrders(String userId) {
        List<GoogleOrderData> list = new ArrayList<>();
        for (GoogleOrderData o : all(GoogleOrderData.class)) if (userId.equals(o.userId)) list.add(o);
        return list;
    }

    public static List<GoogleOrderData> queryGoogleOrderData(String purchaseToken) {
        List<GoogleOrderData> list = new ArrayList<>();
        // purchaseToken must not be null, since equals is called on it; every row with that token
        // is returned.
        for (GoogleOrderData o : all(GoogleOrderData.class)) if (purchaseToken.equals(o.purchaseToken)) list.add(o);
        return list;
    }

    /** orderId 0: every third-party order of the current user. */
    public static List<ThirdPayOrder> queryThirdPayOrders(long orderId) {
        List<ThirdPayOrder> list = new ArrayList<>();
        String userId = UserCache.getInstance().getUserIdString();
        for (ThirdPayOrder o : all(ThirdPayOrder.class)) {
            // A non-zero orderId matches regardless of user; zero filters by the current user.
            if (orderId == 0 ? userId.equals(o.userId) : o.orderId == orderId) list.add(o);
        }
        return list;
    }
}
