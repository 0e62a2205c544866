package com.hello.commonlib.http.base;

import android.content.Context;

import com.adjust.sdk.AdjustAttribution;
import com.android.installreferrer.api.ReferrerDetails;

import network.error.ApiErrorHolder;
import network.call.NetCall;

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
         * Each method returns a NetCall wrapping the typed reply rather than the reply itself;
         * Usertype.Empty marks calls with no reply body.
         */
        NetCall<Usertype.AdConfig> saveAdRecord(int type);

        NetCall<User.SignUrlReply> getSignUrl();

        NetCall<User.AttributionReply> reportAttribution(AdjustAttribution adjustAttribution);

        NetCall<User.ReportUsageReply> postMessageCount(int count);

        NetCall<Usertype.User> login(String verifyToken, String type, String phoneNum, String email, Usertype.AuthType authType);

        /**
         * Unlike reportAttribution, this also sends the install referrer details.
         */
        NetCall<User.AttributionReply> postAttribution(AdjustAttribution adjustAttribution, ReferrerDetails referrerDetails);

        /**
         * Takes an Android Context, unlike every other request here.
         */
        NetCall<User.ConfigReply> getConfig(Context context);

        NetCall<User.AreaListReply> getAreaList();

        NetCall<User.AreaListReply> getChangeAreaList();

        NetCall<User.AnchorListReply> getAnchorList(User.AnchorListType type, String area, int isFav);

        NetCall<User.CallAnchorListReply> getCallAnchorList();

        NetCall<User.MakeCallReply> makeCall(int anchorId, Usertype.CallType callType);

        NetCall<Usertype.Empty> sendEmailCode(String email);

        NetCall<User.TransactionListReply> getTransactionList(String transactionType, int duration);

        NetCall<Usertype.AnchorInfo> getAnchorInfo(int anchorId);

        NetCall<User.GiftConfigReply> getGiftConfig(String singUrl, int addExtra);

        NetCall<User.PayListReply> getPayList(String currency, int isSub);

        NetCall<User.PayChannelReply> getPayChannel(String amount, boolean includeNoActive);

        NetCall<Usertype.Empty> reportViolation(int anchorId, Usertype.ViolationType violationType);

        /**
         * Call IDs are long, while anchor IDs are int across this contract.
         */
        NetCall<Usertype.Empty> reportCall(long callId, int duration);

        NetCall<Usertype.User> updateUserInfo(Usertype.User userInfo);

        NetCall<Usertype.GiftRecord> sendGift(int anchorId, int goodsId, int payType, int couponId, int count);

        NetCall<Usertype.User> getUserInfo();

        NetCall<User.FetchCallReply> fetchCall(long callId);

        NetCall<Usertype.Empty> changeAnchorRelation(int anchorId, User.RelationOpType opType);

        NetCall<User.BlockInfo> getBlockInfo();

        NetCall<User.VerifyPayReply> verifyPayRecord(User.VerifyPayRequest verifyRecord);

        NetCall<User.BuyCommodityReply> buyCommodity(int anchorId, String commodityId, int payType, String couponUUID, int commodityType);

        NetCall<User.UpdateCallReply> updateCall(long callId, int duration);

        NetCall<User.AnchorIdsReply> getAnchorIds();

        NetCall<User.ReportUsageReply> reportUsage(int monUsage);


        NetCall<User.CallRecordListReply> getCallRecordList(String fromTime, int disCountFlag);


        NetCall<User.HangCallReply> hangCall(long callId, int anchorId, int cancel, Usertype.HangType hangType);


    }


    /**
     * T is the reply type passed to onNetSuccess; failures arrive as ApiErrorHolder.ApiError
     * instead.
     */
    interface View<T> extends BaseView {
        void onNetSuccess(T t);

        void onNetFailed(ApiErrorHolder.ApiError error);

    }
}
