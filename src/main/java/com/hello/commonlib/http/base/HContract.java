/*
 * Groups a network contract into three parts. Mode declares each remote call as an Observable of a
 * reply type from the pb packages. Presenter declares the screen-level actions, each returning
 * nothing. View receives either the reply or a gRPC Status.Code. Presenter inherits mModel and
 * mView from BasePresenter, so both are set only through setMV, and onDestroy detaches the view
 * while the model reference stays.
 */
package com.hello.commonlib.http.base;

import android.content.Context;

import com.adjust.sdk.AdjustAttribution;
import com.android.installreferrer.api.ReferrerDetails;

import io.grpc.Status;
import io.reactivex.Observable;

import pb.Usertype;
import pb.user.User;

public interface HContract {


    /**
     * The view type here is the raw View, so onNetSuccess called through mView takes an Object and
     * accepts any reply without a cast.
     */
    abstract class Presenter extends BasePresenter<Mode, View> {
        /**
         * Every action in Presenter has a Mode method with the same parameter types, but Mode also
         * declares many calls that have no Presenter action.
         */
        public abstract void login(String authId, String authToken, String nickname, String avatar, Usertype.AuthType authType);

        public abstract void getConfig(Context context);

        public abstract void getUserInfo();

        public abstract void getAnchorInfo(int anchorId);

        public abstract void getAreaList();

        /**
         * cursor and count page through a list; getPayList, getTransactionList and
         * getCallRecordList take the same pair.
         */
        public abstract void getAnchorList(User.AnchorListType anchorListType, String cursor, int count);

        public abstract void getCallAnchorList();

        public abstract void getPayList(String cursor, int count);

        public abstract void getPayChannel(String currency, boolean isSubscriptionPage);

        public abstract void getTransactionList(String cursor, int count);

        public abstract void getCallRecordList(String cursor, int count);

        public abstract void verifyPayRecord(User.VerifyPayRequest verifyPayRecord);

        public abstract void updateUserInfo(Usertype.User userInfo);

        public abstract void changeAnchorRelation(int anchorId, User.RelationOpType opType);


    }

    /**
     * 提供data数据相关的引用
     */
    interface Mode extends BaseModel {

        /**
         * Each method returns an Observable wrapping the typed reply rather than the reply itself;
         * Usertype.Empty marks calls with no reply body.
         */
        Observable<Usertype.AdConfig> saveAdRecord(int adId);

        Observable<User.SignUrlReply> getSignUrl();

        /**
         * reportAttribution and postAttribution return the same reply type; postAttribution also
         * takes the install referrer details.
         */
        Observable<User.AttributionReply> reportAttribution(AdjustAttribution adjustAttribution);

        /**
         * postMessageCount and reportUsage take the same int parameter and return the same reply
         * type.
         */
        Observable<User.ReportUsageReply> postMessageCount(int messageCount);

        Observable<Usertype.User> login(String authId, String authToken, String nickname, String avatar, Usertype.AuthType authType);

        Observable<User.AttributionReply> postAttribution(AdjustAttribution adjustAttribution, ReferrerDetails referrerDetails);

        Observable<User.ConfigReply> getConfig(Context context);

        Observable<User.AreaListReply> getAreaList();

        /**
         * Returns the same AreaListReply type as getAreaList, with no parameters.
         */
        Observable<User.AreaListReply> getChangeAreaList();

        Observable<User.AnchorListReply> getAnchorList(User.AnchorListType type, String cursor, int count);

        Observable<User.CallAnchorListReply> getCallAnchorList();

        Observable<User.MakeCallReply> makeCall(int anchorId, Usertype.CallType callType);

        Observable<Usertype.Empty> sendEmailCode(String email);

        Observable<User.TransactionListReply> getTransactionList(String cursor, int count);

        Observable<Usertype.AnchorInfo> getAnchorInfo(int anchorId);

        Observable<User.GiftConfigReply> getGiftConfig(String lang, int areaId);

        Observable<User.PayListReply> getPayList(String cursor, int count);

        Observable<User.PayChannelReply> getPayChannel(String currency, boolean isSubscription);

        Observable<Usertype.Empty> reportViolation(int anchorId, Usertype.ViolationType violationType);

        Observable<Usertype.Empty> reportCall(long callId, int score);

        Observable<Usertype.User> updateUserInfo(Usertype.User userInfo);

        /**
         * Other call methods take callId as a long, but here it is an int, so only ids within int
         * range can be passed.
         */
        Observable<Usertype.GiftRecord> sendGift(int anchorId, int giftId, int quantity, int callId, int areaId);

        Observable<Usertype.User> getUserInfo();

        Observable<User.FetchCallReply> fetchCall(long callId);

        Observable<Usertype.Empty> changeAnchorRelation(int anchorId, User.RelationOpType opType);

        Observable<User.BlockInfo> getBlockInfo();

        Observable<User.VerifyPayReply> verifyPayRecord(User.VerifyPayRequest verifyRecord);

        Observable<User.BuyCommodityReply> buyCommodity(int commodityId, String currency, int payType, String payChannel, int anchorId);

        Observable<User.UpdateCallReply> updateCall(long callId, int connectedAt);

        Observable<User.AnchorIdsReply> getAnchorIds();

        Observable<User.ReportUsageReply> reportUsage(int messageCount);


        /**
         * Paged by cursor and count, like the other list calls.
         */
        Observable<User.CallRecordListReply> getCallRecordList(String cursor, int count);


        Observable<User.HangCallReply> hangCall(long callId, int duration, int anchorId, Usertype.HangType hangType);


    }


    /**
     * T is the reply type passed to onNetSuccess; failures arrive as Status.Code
     * instead.
     */
    interface View<T> extends BaseView {
        /**
         * Receives the reply of a successful call; through Presenter's raw View, T is Object.
         */
        void onNetSuccess(T t);

        /**
         * Only the gRPC status code arrives here, not the Status description or cause.
         */
        void onNetFailed(Status.Code error);

    }
}
