/*
 * Static helpers with no fields of their own, so the only state is what callers pass in. Most of
 * them append to a caller-owned StringBuilder and then return its text, return a fresh builder for
 * further chaining, or send the text to a logger. Because they mutate the passed builder, the
 * order of calls on the same builder decides the final text. The rest are small pieces of
 * arithmetic, map and Bundle construction, view lookup by resource name, error forwarding to Rong
 * callbacks and one Parcel read.
 */
package app.text;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.basead.ui.BannerAdView;
import com.anythink.basead.ui.PanelView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.c.b_2;
import com.anythink.core.common.b.l_2;
import com.anythink.expressad.video.bt.a.c_2;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.youth.banner.util.LogUtils;

import kotlin.jvm.internal.Intrinsics;

import io.agora.rtc.internal.Logging;
import io.rong.common.RLog;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.NativeClient;
import io.rong.imlib.NativeObject;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;

/**
 * String-building, concatenation and logging helpers.
 */
public class TextBuilders {

    /**
     * Returns the builder rather than a String so the caller can keep appending; a null argument
     * appends the text "null".
     */
    public static StringBuilder newBuilderFive(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder newBuilderThree(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /**
     * The whole of sb1, including anything appended before this call, is copied into sharedSB2,
     * and sb1 is not cleared. The returned builder holds only next. For example, sb1 "a" and value
     * "b" put "ab" into sharedSB2 and return a builder containing next.
     */
    public static StringBuilder appendShared(StringBuilder sb1, String value, StringBuilder sharedSB2, String next) {
        sb1.append(value); sharedSB2.append(sb1.toString()); return new StringBuilder().append(next);
    }

    /**
     * The sum is taken as int before appending, so 2 and 3 append "5", not "23"; a sum beyond the
     * int range wraps.
     */
    public static String appendSum(int a, int b, StringBuilder sb) {
        sb.append(a + b); return sb.toString();
    }

    /**
     * The char overload of append adds the character itself, so 7 and 'x' give "7x" rather than a
     * numeric code.
     */
    public static String buildIntChar(StringBuilder sb, int num, char ch) {
        sb.append(num); sb.append(ch); return sb.toString();
    }

    public static String buildTwoStrings(StringBuilder sb, String a, String b) {
        sb.append(a); sb.append(b); return sb.toString();
    }

    public static StringBuilder newBuilderTwo(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * Values are typed Object but only the single String pair is stored; a null key is accepted by
     * HashMap.
     */
    public static HashMap singletonMap(String key1, String value1) {
        HashMap<String, Object> results = new HashMap<>();
        results.put(key1, value1);
        return results;
    }

    public static String buildFourStrings(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a); sb.append(b); sb.append(c); sb.append(d); return sb.toString();
    }

    public static StringBuilder newBuilderOf(String initial) {
        return new StringBuilder().append(initial);
    }

    /**
     * Multiplying before dividing keeps precision, since integer division truncates. For example,
     * 5, 3, 2, 1 gives 15 / 2 = 7, plus 1, which is 8. A zero div throws ArithmeticException.
     */
    public static int computeRatio(int val, int mul, int div, int offset) {
        return (val * mul) / div + offset;
    }

    /**
     * Capacity only presizes the buffer and does not limit content; a negative capacity throws
     * NegativeArraySizeException.
     */
    public static StringBuilder newBuilderChain(int capacity, String init, int num1, String text, int num2) {
        return new StringBuilder(capacity).append(init).append(num1).append(text).append(num2);
    }

    /**
     * Same flow as appendShared, but the copy goes into a StringBuffer.
     */
    public static StringBuilder appendToBuffer(StringBuilder sharedSB, int num, String text, StringBuffer sb2, String key) {
        sharedSB.append(num);
        sharedSB.append(text);
        sb2.append(sharedSB.toString());
        return new StringBuilder().append(key);
    }

    /**
     * Overflow wraps silently, as for any int addition.
     */
    public static int sumInts(int a1, int a2, int a3, int a4) {
        return a1 + a2 + a3 + a4;
    }

    /**
     * targetSB keeps the number, and its full content is copied into sharedSB; the returned
     * builder starts with text only.
     */
    public static StringBuilder appendToOther(StringBuilder targetSB, int num, StringBuilder sharedSB, String text) {
        targetSB.append(num);
        sharedSB.append(targetSB.toString());
        return new StringBuilder().append(text);
    }

    /**
     * x is in radians, so x = π/2 with multiplier 2 and offset 1 gives 3.
     */
    public static double scaledSine(double x, double multiplier, double offset) {
        return Math.sin(x) * multiplier + offset;
    }

    /**
     * An index equal to str.length() appends nothing; a negative or larger index throws
     * StringIndexOutOfBoundsException before sb is touched.
     */
    public static String appendSubstring(String str, int index, StringBuilder sb) {
        sb.append(str.substring(index)); return sb.toString();
    }

    public static void appendMixedFour(StringBuilder sb, int num1, String text, int num2, String key) {
        sb.append(num1); sb.append(text); sb.append(num2); sb.append(key);
    }

    /**
     * Solves x·multiplier + divisor·y = add for y. For example, x 2, multiplier 3, add 10 and
     * divisor 2 give (10 − 6) / 2 = 2. A zero divisor gives infinity or NaN rather than throwing.
     */
    public static float solveLinear(float x, float multiplier, float add, float divisor) {
        return (add - x * multiplier) / divisor;
    }

    /**
     * The warning carries the builder's entire content, including anything it held before this
     * call.
     */
    public static void appendAndLogWarnThree(StringBuilder sb, String value, String key, String value2, String tag) {
        sb.append(value);
        sb.append(key);
        sb.append(value2);
        Log.w(tag, sb.toString());
    }

    public static void appendAndLogWarn(StringBuilder sb, String value, String tag) {
        sb.append(value);
        Log.w(tag, sb.toString());
    }

    public static void appendWithChar(StringBuilder sb, String value, char ch, String suffix) {
        sb.append(value);
        sb.append(ch);
        sb.append(suffix);
    }

    /**
     * The id is looked up by name in the app's own package, and the search starts at the banner
     * view itself.
     */
    public static View findViewByName(BannerAdView view, String resourceName, String resourceType) {
        return view.findViewById(view.getContext().getResources().getIdentifier(resourceName, resourceType, view.getContext().getPackageName()));
    }

    /**
     * get() only reads the counter, so appending never advances it.
     */
    public static void appendCounter(AtomicInteger counter, StringBuilder sb, String key) {
        sb.append(counter.get()); sb.append(key);
    }

    /**
     * If k1 equals k2, the second put overwrites the first and the map ends with one entry holding
     * v2.
     */
    public static HashMap mapOfTwoPairs(String k1, String v1, String k2, String v2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(k1, v1); map.put(k2, v2); return map;
    }

    public static String buildStringStringInt(StringBuilder sb, String a, String b, int c) {
        sb.append(a); sb.append(b); sb.append(c); return sb.toString();
    }

    /**
     * Also true for an existing directory, not just a file.
     */
    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static StringBuilder newBuilderIntStr(String init, int num, String text) {
        return new StringBuilder().append(init).append(num).append(text);
    }

    public static StringBuilder newBuilderWithCapacity(int cap, String init) {
        return new StringBuilder(cap).append(init);
    }

    /**
     * For example, amount 2, rate 3, qty 4 and tax 30 give 30 − (5 × 4) = 10.
     */
    public static int subtractProduct(int amount, int rate, int qty, int tax) {
        return tax - (amount + rate) * qty;
    }

    /**
     * The returned exception carries no message or cause, and thr reaches only Log.e. The
     * caller decides whether to throw it.
     */
    public static RemoteException logAsRemoteException(String tag, Throwable thr) {
        Log.e(tag, "", thr);
        return new RemoteException();
    }

    /**
     * The id is resolved through panelView's context, but the search starts at view, so only views
     * under view can match.
     */
    public static View findViewInPanel(PanelView panelView, String resourceName, String resourceType, View view) {
        return view.findViewById(panelView.getContext().getResources().getIdentifier(resourceName, resourceType, panelView.getContext().getPackageName()));
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    /**
     * A null exception message appends "null".
     */
    public static void logJsonError(JSONException e, StringBuilder sb, String tag) {
        sb.append(e.getMessage()); RLog.e(tag, sb.toString());
    }

    /**
     * Logs at debug level, not error level.
     */
    public static void logErrorMessage(Throwable thr, StringBuilder sb, String tag) {
        sb.append(thr.getMessage()); Log.d(tag, sb.toString());
    }

    /**
     * The new config goes into surfaceCombination, while saveCombination is what gets added to
     * list. A fresh, empty combination is returned so the caller can start the next one.
     */
    public static SurfaceCombination addSurfaceConfigToList(SurfaceConfig.ConfigType a, SurfaceConfig.ConfigSize b, SurfaceCombination surfaceCombination, ArrayList list, SurfaceCombination saveCombination) {
        surfaceCombination.addSurfaceConfig(SurfaceConfig.create(a, b));
        list.add(saveCombination);
        return new SurfaceCombination();
    }

    public static String appendIntString(StringBuilder sb, int num, String text) {
        sb.append(num); sb.append(text); return sb.toString();
    }

    /**
     * Negative values print as unsigned without leading zeros, so −1 gives "ffffffff" and 255
     * gives "ff".
     */
    public static String appendHexInt(int hash, StringBuilder sb) {
        sb.append(Integer.toHexString(hash));
        return sb.toString();
    }

    public static void logErrorMessageQ(Throwable thr, StringBuilder sb, String tag) {
        sb.append(thr.getMessage()); Log.d(tag, sb.toString());
    }

    /**
     * tag is not used for logging here; it becomes the initial content of the returned builder.
     */
    public static StringBuilder logObjectError(Throwable e, Object obj, String tag) {
        c_2.c(obj, e.getMessage());
        return new StringBuilder(tag);
    }

    /**
     * Logs at info level through the Agora logger.
     */
    public static void logInfoBuilder(StringBuilder sb, int value, String tag) {
        sb.append(value); Logging.i(tag, sb.toString());
    }

    public static com.anythink.core.c.a_2 queryAdConfig(b_2 mAdSDKConfigMap) {
        return mAdSDKConfigMap.b(l_2.a().n());
    }

    public static void logAdInfo(ATAdInfo adInfo, StringBuilder sb) {
        sb.append(adInfo.toString());
        LogUtils.i(sb.toString());
    }

    /**
     * getSimpleName is empty for anonymous classes, in which case only ext is added.
     */
    public static String appendSimpleName(Class clz, StringBuilder sb, String ext) {
        sb.append(clz.getSimpleName()); sb.append(ext);
        return sb.toString();
    }

    /**
     * Builds a label naming the view, its adapter, layout manager and context; any that are unset
     * print as "null".
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(" ").append(recyclerView).append(", adapter:").append(recyclerView.getAdapter())
                .append(", layout:").append(recyclerView.getLayoutManager()).append(", context:").append(recyclerView.getContext());
        return sb.toString();
    }

    /**
     * len is only a capacity hint, so the result holds str1, then num, then str2, whatever len is.
     */
    public static String buildWithLong(int len, String str1, long num, String str2) {
        return new StringBuilder(len).append(str1).append(num).append(str2).toString();
    }

    public static String concatIntString(int num, String text) {
        return num + text;
    }

    public static String buildThreeStrings(StringBuilder sb, String a, String b, String c) {
        return sb.append(a).append(b).append(c).toString();
    }

    /**
     * Evaluation runs left to right, so the strings join first and num is appended as text: "a",
     * "b", 1 gives "ab1".
     */
    public static String concatWithInt(String str1, String str2, int num) {
        return str1 + str2 + num;
    }

    public static String concatThree(String str1, String str2, String str3) {
        return str1 + str2 + str3;
    }

    public static String concatFour(String str1, String str2, String str3, String str4) {
        return str1 + str2 + str3 + str4;
    }

    /**
     * The Uri is converted with its toString; a null uri gives "null".
     */
    public static String concatUri(String str, Uri uri) {
        return str + uri;
    }

    public static String concatFragment(String str1, Fragment fragment, String str2) {
        return str1 + fragment + str2;
    }

    public static String concatFile(String str1, File file) {
        return str1 + file;
    }

    public static String buildChainFive(int len, String str1, int num1, String str2, int num2) {
        return new StringBuilder(len).append(str1).append(num1).append(str2).append(num2).toString();
    }

    /**
     * Unlike the append-based variants, new StringBuilder(appendStr) throws NullPointerException
     * when appendStr is null.
     */
    public static StringBuilder appendToBufferNew(StringBuilder sb, String piece1, String piece2, StringBuffer sb2, String appendStr) {
        sb.append(piece1);
        sb.append(piece2);
        sb2.append(sb.toString());
        return new StringBuilder(appendStr);
    }

    /**
     * Each char is appended separately, so "a", 'b', 'c' gives "abc"; adding the chars together
     * first would have appended their numeric sum.
     */
    public static String buildStringChars(StringBuilder sb, String str, char ch1, char ch2) {
        sb.append(str); sb.append(ch1); sb.append(ch2);
        return sb.toString();
    }

    public static StringBuilder newBuilderLong(String str1, long num, String str2) {
        return new StringBuilder().append(str1).append(num).append(str2);
    }

    public static StringBuilder newBuilderMixed(String str1, int num1, String str2, int num2, String str3) {
        return new StringBuilder().append(str1).append(num1).append(str2).append(num2).append(str3);
    }

    public static void appendThreeStrings(StringBuilder sb, String piece1, String piece2, String piece3) {
        sb.append(piece1); sb.append(piece2); sb.append(piece3);
    }

    /**
     * Left-to-right concatenation keeps num as text between the strings.
     */
    public static String concatIntSuffix(String str, int num, String suffix) {
        return str + num + suffix;
    }

    public static String concatIntTwice(String str1, int num1, String str2, int num2) {
        return str1 + num1 + str2 + num2;
    }

    public static void logBuiltMessage(int len, String str, int num, String TAG) {
        Log.w(TAG, new StringBuilder(len).append(str).append(num).toString());
    }

    /**
     * index counts back from the end: 1 returns the last element, while 0, or anything above
     * size(), throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(List list, int index) {
        return list.get(list.size() - index);
    }

    public static String concatLong(String msg, long waitTime) {
        return msg + waitTime;
    }

    public static com.mbridge.msdk.b.a_2 queryMbConfig(com.mbridge.msdk.b.b_2 mAdSDKConfigMap) {
        return mAdSDKConfigMap.b(com.mbridge.msdk.foundation.controller.a_2.e().h());
    }

    /**
     * The core error is converted to the client ErrorCode through its integer value, and only
     * onError is called.
     */
    public static void invokeOperationError(IRongCoreEnum.CoreErrorCode errorCode, RongIMClient.OperationCallback callback) {
        callback.onError(RongIMClient.ErrorCode.valueOf(errorCode.getValue()));
    }

    public static void invokeResultError(IRongCoreEnum.CoreErrorCode errorCode, RongIMClient.ResultCallback callback) {
        callback.onError(RongIMClient.ErrorCode.valueOf(errorCode.getValue()));
    }

    /**
     * sb gets lastSeqId and suffix, its full content is copied into extraSB, and the returned
     * builder starts with lastSeqId2.
     */
    public static StringBuilder appendExtras(StringBuilder sb, String lastSeqId, String suffix, StringBuffer extraSB, String lastSeqId2) {
        sb.append(lastSeqId).append(suffix); extraSB.append(sb.toString());
        return new StringBuilder().append(lastSeqId2);
    }

    /**
     * For example, (5 − 3) × 2 + 1 = 5.
     */
    public static float scaleDifference(float first, float second, float ratio, float addend) {
        return (first - second) * ratio + addend;
    }

    /**
     * Each call creates a new Bundle holding only this key.
     */
    public static Bundle newBundleWithString(String key, String extra) {
        Bundle bundle = new Bundle();
        bundle.putString(key, extra);
        return bundle;
    }

    /**
     * Only the first count elements of args are passed as format arguments. If count exceeds
     * args.length, copyOf pads with nulls, which format as "null". A negative count throws
     * NegativeArraySizeException.
     */
    public static String formatArgs(Object[] args, int count, String format, String expression) {
        String text = String.format(format, Arrays.copyOf(args, count));
        // String.format never returns null, so this check passes whenever format succeeds;
        // expression only labels a failure.
        Intrinsics.checkNotNullExpressionValue(text, expression);
        return text;
    }

    public static IObjectWrapper readBinderWrapper(Parcel parcel) {
        // The binder must be read before recycle; after the call the caller must not use the
        // parcel.
        IObjectWrapper binder = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return binder;
    }

    public static String formatDate(long targetDate, SimpleDateFormat simpleDateFormat) {
        // targetDate is milliseconds since the epoch, formatted with the formatter's own pattern
        // and time zone.
        return simpleDateFormat.format(new Date(targetDate));
    }

    public static void renderMessage(NativeObject.Message nativeMessage, NativeClient nativeClient, String result, Message rongIMClientMessage) {
        // Replaces the message's content in place with what the native client renders from result
        // and the native content.
        rongIMClientMessage.setContent(nativeClient.renderMessageContent(result, nativeMessage.getContent(), rongIMClientMessage));
    }

    public static String buildToString(int len, String str1, int num1) {
        return new StringBuilder(len).append(str1).append(num1).toString();
    }

    public static void appendWithLong(StringBuilder sb, String value, long num, String suffix) {
        sb.append(value);
        sb.append(num);
        sb.append(suffix);
    }

    public static void appendFourStrings(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a); sb.append(b); sb.append(c); sb.append(d);
    }

    /** Appends the number, then replaces every match of the regex in text with the builder's content. */
    public static String replaceWithAppendedInt(StringBuilder sb, int num, String text, String regex) {
        // The builder's whole content is the replacement, so earlier text plus the digits are
        // inserted. For example, sb "id", 7, text "x-y" and regex "-" give "xid7y". A '$' or '\'
        // in the builder is read as replacement syntax.
        sb.append(num);
        return text.replaceAll(regex, sb.toString());
    }

    public static String appendLongString(StringBuilder sb, long num, String text) {
        sb.append(num); sb.append(text); return sb.toString();
    }

    /**
     * "a" hashes to 97, so offset 3 and multiplier 2 give (97 + 3) × 2 = 200; the arithmetic wraps
     * on overflow.
     */
    public static int hashWithOffset(String str, int offset, int multiplier) {
        return (str.hashCode() + offset) * multiplier;
    }

    public static void logIntMessage(int num, String prefix, String tag) {
        // Unlike the + based variants, a null prefix throws NullPointerException in concat.
        Log.d(tag, prefix.concat(String.valueOf(num)));
    }

    public static String concatChar(String str, char ch) {
        return str + ch;
    }

    public static void logDebugWithInt(String str, int num, String tag) {
        Log.d(tag, str + num);
    }

    public static String concatInt(String str, int num) {
        return str + num;
    }

    public static void logWarnWithInt(String str, int num, String tag) {
        Log.w(tag, str + num);
    }

    public static void logRongDebugWithInt(String str, int num, String tag) {
        // Uses the rlog logger, not the RLog used by logJsonError.
        io.rong.common.rlog.RLog.d(tag, str + num);
    }

    public static void logDebugConcat(String str1, String str2, String tag) {
        Log.d(tag, str1 + str2);
    }

    public static void logWarnConcat(String str1, String str2, String tag) {
        Log.w(tag, str1 + str2);
    }

    public static void logConcat(String str1, String str2, String tag) {
        Log.d(tag, str1 + str2);
    }

    public static void logThrowableConcat(String str, Throwable thr, String tag) {
        // Concatenation uses the throwable's toString, the class name and message, so no stack
        // trace is logged.
        Log.e(tag, str + thr);
    }

    public static String concatLongSuffix(String str, long num, String suffix) {
        return str + num + suffix;
    }
}
