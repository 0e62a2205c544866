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
     * View is used here without a type argument, so onNetSuccess on this presenter's view accepts
     * any Object, and the receiver must check the reply type.
     */
    abstract class Presenter extends BasePresenter<Mode, View> {
        /**
         * Presenter methods return nothing; as BaseView describes, results come back through
         * View.onNetSuccess or onNetFailed.
         */
        public abstract void login(String verifyToken, String type, String phoneNum, String email, Usertype.AuthType authType);

        public abstract void getConfig(Context context);

        public abstract void getUserInfo();

        public abstract void getAnchorInfo(int anchorId);

        public abstract void getAreaList();

        public abstract void getAnchorList(User.AnchorListType anchorListType, String areaKey, int isFavor);

        public abstract void getCallAnchorList();

        public abstract void getPayList(String currency, int payType);

        public abstract void getPayChannel(String currency, boolean isLimit);

        public abstract void getTransactionList(String type, int anchorId);

        public abstract void getCallRecordList(String isPay, int anchorId);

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
        Observable<Usertype.AdConfig> saveAdRecord(int type);

        Observable<User.SignUrlReply> getSignUrl();

        Observable<User.AttributionReply> reportAttribution(AdjustAttribution adjustAttribution);

        Observable<User.ReportUsageReply> postMessageCount(int count);

        Observable<Usertype.User> login(String verifyToken, String type, String phoneNum, String email, Usertype.AuthType authType);

        /**
         * Unlike reportAttribution, this also sends the install referrer details.
         */
        Observable<User.AttributionReply> postAttribution(AdjustAttribution adjustAttribution, ReferrerDetails referrerDetails);

        /**
         * Takes an Android Context, unlike every other request here.
         */
        Observable<User.ConfigReply> getConfig(Context context);

        Observable<User.AreaListReply> getAreaList();

        Observable<User.AreaListReply> getChangeAreaList();

        Observable<User.AnchorListReply> getAnchorList(User.AnchorListType type, String area, int isFav);

        Observable<User.CallAnchorListReply> getCallAnchorList();

        Observable<User.MakeCallReply> makeCall(int anchorId, Usertype.CallType callType);

        Observable<Usertype.Empty> sendEmailCode(String email);

        Observable<User.TransactionListReply> getTransactionList(String transactionType, int duration);

        Observable<Usertype.AnchorInfo> getAnchorInfo(int anchorId);

        Observable<User.GiftConfigReply> getGiftConfig(String singUrl, int addExtra);

        Observable<User.PayListReply> getPayList(String currency, int isSub);

        Observable<User.PayChannelReply> getPayChannel(String amount, boolean includeNoActive);

        Observable<Usertype.Empty> reportViolation(int anchorId, Usertype.ViolationType violationType);

        /**
         * Call IDs are long, while anchor IDs are int across this contract.
         */
        Observable<Usertype.Empty> reportCall(long callId, int duration);

        Observable<Usertype.User> updateUserInfo(Usertype.User userInfo);

        Observable<Usertype.GiftRecord> sendGift(int anchorId, int goodsId, int payType, int couponId, int count);

        Observable<Usertype.User> getUserInfo();

        Observable<User.FetchCallReply> fetchCall(long callId);

        Observable<Usertype.Empty> changeAnchorRelation(int anchorId, User.RelationOpType opType);

        Observable<User.BlockInfo> getBlockInfo();

        Observable<User.VerifyPayReply> verifyPayRecord(User.VerifyPayRequest verifyRecord);

        Observable<User.BuyCommodityReply> buyCommodity(int anchorId, String commodityId, int payType, String couponUUID, int commodityType);

        Observable<User.UpdateCallReply> updateCall(long callId, int duration);

        Observable<User.AnchorIdsReply> getAnchorIds();

        Observable<User.ReportUsageReply> reportUsage(int monUsage);


        Observable<User.CallRecordListReply> getCallRecordList(String fromTime, int disCountFlag);


        Observable<User.HangCallReply> hangCall(long callId, int anchorId, int cancel, Usertype.HangType hangType);


    }


    /**
     * T is the reply type passed to onNetSuccess; failures arrive as Status.Code
     * instead.
     */
    interface View<T> extends BaseView {
        void onNetSuccess(T t);

        void onNetFailed(Status.Code error);

    }
}
