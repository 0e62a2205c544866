/*
 * Reads cached pay-channel replies from UserCache and picks commodities from channels whose pay
 * type is PayType.Google. The regular reply from getPayChannel(false) is split into ordinary
 * top-up items and the limited-discount first-charge item, while the VIP list from
 * getPayChannel(true) is returned as the channel gives it.
 */
package com.hello.tinu.utils;

import app.session.UserCache;

import java.util.ArrayList;
import java.util.List;

import pb.Usertype;
import pb.user.User;

public class TopUpUtil {

    /**
     * 获取充值列表
     */
    public static List<Usertype.Commodity> getTopUpList() {
        List<Usertype.Commodity> commodityList = new ArrayList<>();
        commodityList.clear();
        User.PayChannelReply payChannelList = UserCache.getInstance().getPayChannel(false);
        // A missing reply or one with no channels yields an empty list, never null.
        if (payChannelList!=null && payChannelList.getPayChannelsList().size()>0){
            for (Usertype.PayChannel payChannel : payChannelList.getPayChannelsList()) {
                if (payChannel.getPayType() == Usertype.PayType.Google){
                    for (Usertype.Commodity commodity : payChannel.getCommoditiesList()) {
                        // Limited-discount items are left out here; getFirstCharge returns them
                        // instead.
                        if (!commodity.getIsLimitedDiscount())
                            commodityList.add(commodity);
                    }
                }
            }
        }
        return commodityList;
    }

    /**
     * 获取Vip列表
     */
    public static List<Usertype.Commodity> getVipList() {
        // Stays null when there is no reply or no matching channel, so callers must handle null.
        List<Usertype.Commodity> commodityList = null;
        User.PayChannelReply vipPayChannelList = UserCache.getInstance().getPayChannel(true);
        if (vipPayChannelList!=null && vipPayChannelList.getPayChannelsList().size()>0) {
            for (Usertype.PayChannel payChannel : vipPayChannelList.getPayChannelsList()) {
                if (payChannel.getPayType() == Usertype.PayType.Google) {
                    // If several channels match, the last one's list is returned.
                    commodityList = payChannel.getCommoditiesList();
                }
            }
        }
        return commodityList;
    }

    /**
     * 获取首充商品
     */
    public static Usertype.Commodity getFirstCharge(){
        Usertype.Commodity firstCommodity =null;
        User.PayChannelReply payChannelList = UserCache.getInstance().getPayChannel(false);
        if (payChannelList!=null  && payChannelList.getPayChannelsList().size()>0){
            for (Usertype.PayChannel payChannel : payChannelList.getPayChannelsList()) {
                if (payChannel.getPayType() == Usertype.PayType.Google){
                    for (Usertype.Commodity commodity : payChannel.getCommoditiesList()) {
                        // With more than one limited-discount item, the last one found is
                        // returned; null if there are none.
                        if (commodity.getIsLimitedDiscount())
                            firstCommodity = commodity;
                    }
                }
            }
        }
        return firstCommodity;
    }
}
