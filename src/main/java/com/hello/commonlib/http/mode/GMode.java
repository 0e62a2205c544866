/*
 * Turns each HContract.Mode call into a cold RxJava Observable. Once subscribed, it builds a
 * protobuf request from the arguments, makes one blocking call on the client from
 * ApiFactory.getInstance().build() (or build(areaId) for area-specific calls), and emits that
 * reply followed by onComplete. Nothing is sent until subscription, and each new subscription
 * sends the request again. Work runs on Schedulers.io() and results arrive on the Android main
 * thread; an exception thrown inside a create lambda, including a protobuf setter rejecting null,
 * reaches the subscriber as onError. getConfig and login delegate to the public static
 * requestConfig and requestLogin, which take the emitter directly, and getAnchorList reads the
 * shared static BaseApplication.chooseAreaId at subscription time.
 */
package com.hello.commonlib.http.mode;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.adjust.sdk.AdjustAttribution;
import com.android.installreferrer.api.ReferrerDetails;
import com.hello.commonlib.base.BaseApplication;
import com.hello.commonlib.http.ApiFactory;
import com.hello.commonlib.http.base.HContract;

import app.chat.AppUtils;
import app.chat.LanguageUtil;
import app.chat.PrefsManager;
import app.common.CommonUtils;
import pub.devrel.easypermissions.EasyPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.Objects;

import pb.Usertype;
import pb.user.User;

/**
 * Implements HContract.Mode with one protobuf request per method. Each request is built and sent
 * inside the lambda passed to Observable.create, and the reply object goes to the emitter unchanged.
 */
public class GMode implements HContract.Mode {

    /**
     * A null currency or payChannel makes its builder setter throw, so the Observable errors
     * before any request goes out. payType is set through its raw numeric value with
     * setPayTypeValue, not through an enum constant.
     */
    @Override
    public Observable<User.BuyCommodityReply> buyCommodity(int commodityId, String currency, int payType, String payChannel, int anchorId) {
        return Observable.<User.BuyCommodityReply>create(emitter -> {
            User.BuyCommodityRequest request;

            // An anchorId of 0 means the anchor field is left unset by the else branch. Otherwise
            // both branches set the same four fields.
            if (anchorId != 0) {
                request = User.BuyCommodityRequest.newBuilder()
                        .setCommodityId(commodityId)
                        .setCurrency(currency)
                        .setPayChannel(payChannel)
                        .setPayTypeValue(payType)
                        .setAnchorId(anchorId)
                        .build();
            } else {
                request = User.BuyCommodityRequest.newBuilder()
                        .setCommodityId(commodityId)
                        .setCurrency(currency)
                        .setPayChannel(payChannel)
                        .setPayTypeValue(payType)
                        .build();
            }



            // Blocking call on the io thread. If it throws, onNext is never reached and the
            // subscriber receives onError instead.
            User.BuyCommodityReply reply = ApiFactory.getInstance().build().buyCommodity(request);

            emitter.onNext(reply);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The lambda captures the Context and uses it only when the Observable is subscribed;
     * requestConfig then runs synchronously on the io thread.
     */
    @Override
    public Observable<User.ConfigReply> getConfig(Context context) {
        // The body is in the static requestConfig so it can be called with any ObservableEmitter.
        return Observable.<User.ConfigReply>create(emitter -> requestConfig(context,emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Usertype.User> login(String authId, String authToken, String nickname, String avatar, Usertype.AuthType authType) {
        // The arguments are reordered with authType first to match requestLogin's signature.
        return Observable.<Usertype.User>create(emitter -> requestLogin(authType,authId, authToken,nickname,avatar, emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<User.ReportUsageReply> reportUsage(int messageCount) {
        return Observable.<User.ReportUsageReply>create(emitter -> {
            User.ReportUsageRequest request = User.ReportUsageRequest.newBuilder().setMessageCount(messageCount).build();
            User.ReportUsageReply reply = ApiFactory.getInstance().build().reportUsage(request);

            emitter.onNext(reply);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the same ReportUsageRequest and calls the same reportUsage endpoint as reportUsage
     * above, so for a given messageCount both methods send identical requests.
     */
    @Override
    public Observable<User.ReportUsageReply> postMessageCount(int messageCount) {
        return Observable.<User.ReportUsageReply>create(emitter -> {
            User.ReportUsageRequest request = User.ReportUsageRequest.newBuilder().setMessageCount(messageCount).build();
            User.ReportUsageReply reply = ApiFactory.getInstance().build().reportUsage(request);

            emitter.onNext(reply);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Usertype.User> getUserInfo() {
        return Observable.<Usertype.User>create(emitter -> {
            // The endpoint takes a Usertype.Empty, so a freshly built empty message is the whole
            // request; getSignUrl, getAnchorIds, getCallAnchorList, getAreaList, getChangeAreaList
            // and getBlockInfo follow the same pattern.
            Usertype.Empty empty = Usertype.Empty.newBuilder().build();
            Usertype.User user = ApiFactory.getInstance().build().getUserInfo(empty);
            emitter.onNext(user);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Usertype.User> updateUserInfo(Usertype.User request) {
        return Observable.<Usertype.User>create(emitter -> {
            // The caller's Usertype.User is sent as the request itself, and the Usertype.User the
            // server returns is what gets emitted.
            Usertype.User user = ApiFactory.getInstance().build().updateUserInfo(request);
            emitter.onNext(user);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<User.SignUrlReply> getSignUrl() {
        return Observable.<User.SignUrlReply>create(emitter -> {
            Usertype.Empty empty = Usertype.Empty.newBuilder().build();
            User.SignUrlReply reply = ApiFactory.getInstance().build().getSignUrl(empty);
            emitter.onNext(reply);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<User.AnchorIdsReply> getAnchorIds() {
        return Observable.<User.AnchorIdsReply>create(emitter -> {
            Usertype.Empty empty = Usertype.Empty.newBuilder().build();
            User.AnchorIdsReply reply = ApiFactory.getInstance().build().getAnchorIds(empty);
            emitter.onNext(reply);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Usertype.AnchorInfo> getAnchorInfo(int anchorId) {
        return Observable.<Usertype.AnchorInfo>create(emitter -> {
            // The reply type is Usertype.AnchorInfo rather than a User reply wrapper.
            User.AnchorInfoRequest request = User.AnchorInfoRequest.newBuilder().setAnchorId(anchorId).build();
            Usertype.AnchorInfo info = ApiFactory.getInstance().build().getAnchorInfo(request);
            emitter.onNext(info);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<User.CallAnchorListReply> getCallAnchorList() {
        return Observable.<User.CallAnchorListReply>create(emitter -> {
            Usertype.Empty empty = Usertype.Empty.newBuilder().build();
            User.CallAnchorListReply reply = ApiFactory.getInstance().build().getCallAnchorList(empty);
            emitter.onNext(reply);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<User.AnchorListReply> getAnchorList(User.AnchorListType type, String cursor, int count) {
        return Observable.<User.AnchorListReply>create(emitter -> {
            // The request carries type, count and cursor. A null cursor makes setCursor throw,
            // which reaches the subscriber as onError.
            User.AnchorListRequest request = User.AnchorListRequest.newBuilder().setType(type).setCount(count).setCursor(cursor).build();

            User.AnchorListReply reply = null;

            // chooseAreaId is read when the Observable is subscribed, not when getAnchorList is
            // called. The value -1 selects the default client; any other value, for example 3, is
            // passed on as build(3).
            if (BaseApplication.chooseAreaId != -1){
                reply = ApiFactory.getInstance().build(BaseApplication.chooseAreaId).getAnchorList(request);
            }else{
                reply = ApiFactory.getInstance().build().getAnchorList(request);
            }
            emitter.onNext(reply);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<User.AreaListReply> getAreaList() {
        return Observable.<User.AreaListReply>create(emitter -> {
            Usertype.Empty empty = Usertype.Empty.newBuilder().build();
            User.AreaListReply reply = ApiFactory.getInstance().build().getAreaList(empty);
            emitter.onNext(reply);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<User.AreaListReply> getChangeAreaList() {
        return Observable.<User.AreaListReply>create(emitter -> {
            Usertype.Empty empty = Usertype.Empty.newBuilder().build();
            // Differs from getAreaList only in the endpoint: it calls getCrossAreaList with the
            // same empty request.
            User.AreaListReply reply = ApiFactory.getInstance().build().getCrossAreaList(empty);
            emitter.onNext(reply);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<User.AttributionReply> postAttribution(AdjustAttribution adjustAttribution, ReferrerDetails referrerDetails) {
        // There are two sources for one request type. Install Referrer details take priority, and
        // the Adjust attribution is used only when referrerDetails is null, so adjustAttribution
        // must then be non-null or the lambda throws.
        return Observable.<User.AttributionReply>create(emitter -> {
            User.AttributionRequest request;

            // In the Adjust branch, trackerName, trackerToken and network are passed without the
            // Objects.toString guard, so a null in any of them ends in onError rather than an
            // empty field.
            if (referrerDetails != null){
                // The long second timestamps are cast to int: values up to 2,147,483,647, such as
                // 1,700,000,000, pass unchanged, and larger ones would wrap. A null install
                // version is sent as the literal text "null", while a null install referrer would
                // make setInstallReferrer throw.
                request = User.AttributionRequest.newBuilder().setDeviceId(AppUtils.getInstance().getDeviceId())
                        .setReferrerClickTs((int) referrerDetails.getReferrerClickTimestampSeconds())
                        .setInstallReferrer(referrerDetails.getInstallReferrer()).setInstallBeginTs((int) referrerDetails.getInstallBeginTimestampSeconds())
                        .setGooglePlayInstant(referrerDetails.getGooglePlayInstantParam())
                        .setInstallVersion(referrerDetails.getInstallVersion() == null?"null":referrerDetails.getInstallVersion())
                        .setInstallBeginServerTs((int) referrerDetails.getInstallBeginTimestampServerSeconds())
                        .setReferrerClickServerTs((int) referrerDetails.getReferrerClickTimestampServerSeconds())
                        .build();
            }else{
                // costAmount is turned into text and parsed back as a float: for example 1.25
                // becomes "1.25", then 1.25f. A null costAmount is sent as 0, and a null optional
                // text (campaign to cost type) as "", since protobuf setters reject null.
                request = User.AttributionRequest.newBuilder().setDeviceId(AppUtils.getInstance().getDeviceId())
                        .setTrackerName(adjustAttribution.trackerName)
                        .setTrackerToken(adjustAttribution.trackerToken)
                        .setNetwork(adjustAttribution.network)
                        .setCampaign(Objects.toString(adjustAttribution.campaign, ""))
                        .setAdgroup(Objects.toString(adjustAttribution.adgroup, ""))
                        .setCreative(Objects.toString(adjustAttribution.creative, ""))
                        .setClickLabel(Objects.toString(adjustAttribution.clickLabel, ""))
                        .setAdid(Objects.toString(adjustAttribution.adid, ""))
                        .setCostType(Objects.toString(adjustAttribution.costType, ""))
                        .setCostAmount(adjustAttribution.costAmount == null ? 0f : Float.parseFloat(adjustAttribution.costAmount+""))

                        .build();
            }
            // Both branches post to the same reportAttribution endpoint that
            // reportAttribution(AdjustAttribution) below also uses.
            User.AttributionReply reply = ApiFactory.getInstance().build().reportAttribution(request);

            emitter.onNext(reply);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<User.HangCallReply> hangCall(long callId, int duration, int anchorId, Usertype.HangType hangType) {
        return Observable.<User.HangCallReply>create(emitter -> {
            // duration goes into setCallDuration without any conversion. callId is a long here,
            // while anchorId and duration are ints.
            User.HangCallRequest request = User.HangCallRequest.newBuilder().setCallId(callId).setAnchorId(anchorId).setCallDuration(duration).setHangType(hangType).build();
            User.HangCallReply reply = ApiFactory.getInstance().build().hangCall(request);

            emitter.onNext(reply);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<User.MakeCallReply> makeCall(int anchorId, Usertype.CallType callType) {
        return Observable.<User.MakeCallReply>create(emitter -> {
            // Only anchorId and callType are sent; no device or user fields are added here.
            User.MakeCallRequest request = User.MakeCallRequest.newBuilder().setAnchorId(anchorId).setCallType(callType).build();
            User.MakeCallReply reply = ApiFactory.getInstance().build().makeCall(request);

            emitter.onNext(reply);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<User.UpdateCallReply> updateCall(long callId, int connectedAt) {
        return Observable.<User.UpdateCallReply>create(emitter -> {
            // connectedAt is an int, so any timestamp passed in must already fit in 32 bits; it is
            // forwarded unchanged.
            User.UpdateCallRequest request = User.UpdateCallRequest.newBuilder().setCallId(callId).setConnectedAt(connectedAt).build();
            User.UpdateCallReply reply = ApiFactory.getInstance().build().updateCall(request);

            emitter.onNext(reply);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<User.PayListReply> getPayList(String cursor, int count) {
        return Observable.<User.PayListReply>create(emitter -> {
            // Uses the same cursor and count paging shape as getAnchorList, but always on the
            // default client. A null cursor throws in setCursor.
            User.PayListRequest request = User.PayListRequest.newBuilder().setCount(count).setCursor(cursor).build();
            User.PayListReply reply = ApiFactory.getInstance().build().getPayList(request);

            emitter.onNext(reply);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<User.PayChannelReply> getPayChannel(String currency, boolean isSubscription) {
        return Observable.<User.PayChannelReply>create(emitter -> {
            // isSubscription is sent as the subscription flag alongside currency. A null currency
            // ends in onError.
            User.PayChannelRequest request = User.PayChannelRequest.newBuilder().setCurrency(currency).setSubscription(isSubscription).build();
            User.PayChannelReply reply = ApiFactory.getInstance().build().getPayChannel(request);

            emitter.onNext(reply);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<User.GiftConfigReply> getGiftConfig(String lang, int areaId) {
        return Observable.<User.GiftConfigReply>create(emitter -> {
            // areaId only picks the client through build(areaId) and is not put in the request;
            // lang is the only request field.
            User.GiftConfigRequest request = User.GiftConfigRequest.newBuilder().setLang(lang).build();
            User.GiftConfigReply reply = ApiFactory.getInstance().build(areaId).getGiftConfig(request);

            emitter.onNext(reply);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Usertype.GiftRecord> sendGift(int anchorId, int giftId, int quantity, int callId, int areaId) {
        return Observable.<Usertype.GiftRecord>create(emitter -> {
            // As in getGiftConfig, areaId only selects the client. callId is an int here, while
            // hangCall, fetchCall and reportCall take a long.
            User.SendGiftRequest request = User.SendGiftRequest.newBuilder().setAnchorId(anchorId).setGiftId(giftId).setQuantity(quantity).setCallId(callId).build();
            Usertype.GiftRecord reply = ApiFactory.getInstance().build(areaId).sendGift(request);

            emitter.onNext(reply);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<User.VerifyPayReply> verifyPayRecord(User.VerifyPayRequest request){
        return Observable.<User.VerifyPayReply>create(emitter->{
            // The caller builds the whole VerifyPayRequest; this method only performs the call on
            // the default client.
            User.VerifyPayReply reply = ApiFactory.getInstance().build().verifyPayRecord(request);

            emitter.onNext(reply);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<User.AttributionReply> reportAttribution(AdjustAttribution adjustAttribution) {
        return Observable.<User.AttributionReply>create(emitter -> {
            // Uses the same field mapping as the Adjust branch of postAttribution, without the
            // referrer option. For example, a costAmount of 2.5 becomes 2.5f, and null becomes 0.
            User.AttributionRequest request = User.AttributionRequest.newBuilder().setDeviceId(AppUtils.getInstance().getDeviceId())
                    .setTrackerName(adjustAttribution.trackerName)
                    .setTrackerToken(adjustAttribution.trackerToken)
                    .setNetwork(adjustAttribution.network)
                    .setCampaign(Objects.toString(adjustAttribution.campaign, ""))
                    .setAdgroup(Objects.toString(adjustAttribution.adgroup, ""))
                    .setCreative(Objects.toString(adjustAttribution.creative, ""))
                    .setClickLabel(Objects.toString(adjustAttribution.clickLabel, ""))
                    .setAdid(Objects.toString(adjustAttribution.adid, ""))
                    .setCostType(Objects.toString(adjustAttribution.costType, ""))
                    .setCostAmount(adjustAttribution.costAmount == null ? 0f : Float.parseFloat(adjustAttribution.costAmount+""))
                    .build();
            User.AttributionReply reply = ApiFactory.getInstance().build().reportAttribution(request);

            emitter.onNext(reply);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Usertype.AdConfig> saveAdRecord(int adId) {
        return Observable.<Usertype.AdConfig>create(emitter -> {
            User.SaveAdRecordRequest request = User.SaveAdRecordRequest.newBuilder().setAdId(adId).build();
            // The reply type is Usertype.AdConfig rather than an empty acknowledgement, and it is
            // emitted unchanged.
            Usertype.AdConfig reply = ApiFactory.getInstance().build().saveAdRecord(request);

            emitter.onNext(reply);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Usertype.Empty> reportCall(long callId, int score) {
        return Observable.<Usertype.Empty>create(emitter -> {
            User.ReportCallRequest request = User.ReportCallRequest.newBuilder().setCallId(callId).setScore(score).build();
            // The reply is Usertype.Empty, so onNext delivers an empty message and only success
            // versus onError carries information.
            Usertype.Empty reply = ApiFactory.getInstance().build().reportCall(request);

            emitter.onNext(reply);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<User.BlockInfo> getBlockInfo() {
        return Observable.<User.BlockInfo>create(emitter -> {
            Usertype.Empty empty = Usertype.Empty.newBuilder().build();
            User.BlockInfo blockInfo = ApiFactory.getInstance().build().getBlockInfo(empty);
            emitter.onNext(blockInfo);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<User.FetchCallReply> fetchCall(long id) {
        return Observable.<User.FetchCallReply>create(emitter -> {
            User.FetchCallRequest request = User.FetchCallRequest.newBuilder().setCallId(id).build();
            User.FetchCallReply reply = ApiFactory.getInstance().build().fetchCall(request);

            emitter.onNext(reply);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Usertype.Empty> changeAnchorRelation(int id, User.RelationOpType relationOpType) {
        return Observable.<Usertype.Empty>create(emitter -> {
            // id is sent as the anchor id, relationOpType selects the operation, and the reply
            // carries no data.
            User.AnchorRelationRequest request = User.AnchorRelationRequest
                    .newBuilder()
                    .setAnchorId(id)
                    .setOpType(relationOpType)
                    .build();
            Usertype.Empty reply = ApiFactory.getInstance().build().changeAnchorRelation(request);

            emitter.onNext(reply);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Usertype.Empty> reportViolation(int anchorId, Usertype.ViolationType type) {
        return Observable.<Usertype.Empty>create(emitter -> {
            // The scene is fixed to ViolationProfile, so every report from this method is tagged
            // with that scene; only anchorId and type vary with the caller.
            User.ReportViolationRequest request = User.ReportViolationRequest
                    .newBuilder()
                    .setAnchorId(anchorId)
                    .setScene(Usertype.ViolationScene.ViolationProfile)
                    .setType(type)
                    .build();
            Usertype.Empty reply = ApiFactory.getInstance().build().reportViolation(request);

            emitter.onNext(reply);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Usertype.Empty> sendEmailCode(String email) {
        return Observable.<Usertype.Empty>create(emitter -> {
            // A null email throws in setEmail. The reply is empty, so success is shown only by
            // onNext followed by onComplete.
            User.EmailCodeRequest request = User.EmailCodeRequest.newBuilder().setEmail(email).build();
            Usertype.Empty reply = ApiFactory.getInstance().build().sendEmailCode(request);

            emitter.onNext(reply);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<User.CallRecordListReply> getCallRecordList(String nextCursor, int count) {
        return Observable.<User.CallRecordListReply>create(emitter -> {
            // nextCursor is sent as the cursor. Unlike getAnchorList, this never consults
            // chooseAreaId.
            User.CallRecordListRequest request = User.CallRecordListRequest.newBuilder().setCount(count).setCursor(nextCursor).build();
            User.CallRecordListReply reply = ApiFactory.getInstance().build().getCallRecordList(request);

            emitter.onNext(reply);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<User.TransactionListReply> getTransactionList(String nextCursor, int count) {
        return Observable.<User.TransactionListReply>create(emitter -> {
            // Uses the same paging shape as getCallRecordList; a null nextCursor throws in
            // setCursor and ends in onError.
            User.TransactionListRequest request = User.TransactionListRequest.newBuilder().setCount(count).setCursor(nextCursor).build();
            User.TransactionListReply reply = ApiFactory.getInstance().build().getTransactionList(request);

            emitter.onNext(reply);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs synchronously on the calling thread and blocks on the network. getConfig calls it
     * inside Observable.create on the io scheduler, so any other caller must supply its own
     * emitter and thread. The device id and the stored INSTALL_ID go into the first build, and the
     * network type is added afterwards.
     */
    public static void requestConfig(Context context,ObservableEmitter<User.ConfigReply> emitter) throws Exception {
        User.ConfigRequest request = User.ConfigRequest.newBuilder()
                .setDeviceId(AppUtils.getInstance().getDeviceId())
                .setInstallId(PrefsManager.getInstance().getInt("INSTALL_ID"))
                .build();

        // Starts empty so that, when the permission is missing on API 30 or later, no case below
        // matches.
        String networkType = "";
        // From API 30 the network type is only read when READ_PHONE_STATE is granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            if (EasyPermissions.hasPermissions(context,"android.permission.READ_PHONE_STATE")){
                networkType = CommonUtils.getNetworkType(context);
            }
        }else{
            networkType = CommonUtils.getNetworkType(context);
        }

        // This default holds for every value the switch does not match, including the empty string
        // left when the permission is missing.
        Usertype.NetworkType type = Usertype.NetworkType.NetworkWifi;

        switch (networkType){
            case "2g":
                type = Usertype.NetworkType.Network2G;
                break;
            case "3g":
                type = Usertype.NetworkType.Network3G;
                break;
            case "4g":
                type = Usertype.NetworkType.Network4G;
                break;
            case "5g":
                type = Usertype.NetworkType.Network5G;
                break;

        }

        // Protobuf messages are immutable, so toBuilder copies the first request, and the copy
        // with the network type set replaces it.
        request = request.toBuilder().setNetworkType(type).build();
        // The request is sent only after the network type is set, so the server always receives a
        // network type, NetworkWifi at the least.
        User.ConfigReply reply = ApiFactory.getInstance().build().getConfig(request);
        emitter.onNext(reply);
        emitter.onComplete();
    }

    /**
     * Like requestConfig, this blocks on the calling thread and reports through the given emitter;
     * login wraps it for the io scheduler. A null authId, authToken, nickname or avatar makes the
     * matching setter throw before any request is sent.
     */
    public static void requestLogin(Usertype.AuthType authType, String authId,String authToken, String nickname,String avatar,ObservableEmitter<Usertype.User> emitter)  throws Exception {
        User.LoginRequest.Builder requestBuilder = User.LoginRequest.newBuilder();
        requestBuilder.setDeviceId(AppUtils.getInstance().getDeviceId());
        requestBuilder.setDeviceModel(Build.MODEL);
        requestBuilder.setOsVersion(Build.VERSION.RELEASE);
        requestBuilder.setOsType(Usertype.OsType.Android);
        requestBuilder.setAuthType(authType);
        requestBuilder.setAuthId(authId);
        requestBuilder.setAuthToken(authToken);
        requestBuilder.setNickname(nickname);
        // Gender is always sent as Male; no parameter controls it.
        requestBuilder.setGender(Usertype.GenderType.Male);
        requestBuilder.setAvatar(avatar);
        // The country comes from LanguageUtil.getSystemLocale(), while lang below comes from a
        // separately chosen locale, so the two can differ.
        requestBuilder.setCountry(LanguageUtil.getSystemLocale().getCountry());
        Locale locale;
        // On API 24 and later, this takes the first entry of the system-wide locale list from
        // Resources.getSystem(), which ignores any locale override on the app's own resources.
        // Older versions use the JVM default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            locale =   Resources.getSystem().getConfiguration().getLocales().get(0);
        }else{
            locale = Locale.getDefault();
        }
        // Java's Locale.getLanguage() can return the legacy code "in" for Indonesian, and the
        // override below sends "id" instead. The check reads getDisplayCountry(), which is
        // rendered in the default locale's language, so it only matches when that rendered name
        // contains "Indonesia". A locale with another language but the country Indonesia, such as
        // en-ID, is also sent as "id".
        String lang = locale.getLanguage();
        // A locale whose country is Indonesia is sent with the language "id"
        if(locale.getDisplayCountry().contains("Indonesia")){
            lang = "id";
        }
        requestBuilder.setLang(lang);

        User.LoginRequest request = requestBuilder.build();

        // The server's Usertype.User reply is emitted as is; nothing is stored locally here.
        Usertype.User user =  ApiFactory.getInstance().build().login(request);
        emitter.onNext(user);
        emitter.onComplete();
    }
}
