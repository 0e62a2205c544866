/*
 * Filters the conversation list before display. The 9999 conversation is kept and may pull in
 * synthetic 6666 and 7777 conversations. Any other conversation is removed from the SDK if its
 * target is a reported anchor, it has no latest message, or its object name is not in
 * RongImManager.messageTypes. The surviving list is then cut to one conversation per target id,
 * with the first occurrence winning. Only SYSTEM and PRIVATE types are supported, and none are
 * gathered.
 */
package com.hello.tinu.rongcloud;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.hello.commonlib.base.BaseApplication;

import app.session.UserCache;
import app.chat.Logger;
import app.chat.RongImManager;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.DataProcessor;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

public class MyDataProcessor implements DataProcessor<Conversation> {
    public Conversation.ConversationType[] supportedTypes = new Conversation.ConversationType[]{
            Conversation.ConversationType.SYSTEM,
            Conversation.ConversationType.PRIVATE
    };

    @RequiresApi(api = Build.VERSION_CODES.N)
    public <T> Predicate<T> distinctByKey(Function<? super T, ?> keyExtractor) {
        // The map is captured by the returned predicate, so each call starts with a fresh set of
        // seen keys. putIfAbsent returns null only on a key's first appearance; for example, ids
        // a, b, a give true, true, false.
        Map<Object, Boolean> seen = new ConcurrentHashMap<>();
        return t -> seen.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public List<Conversation> filtered(List<Conversation> list) {
        List<Conversation> dataList = new ArrayList<>();
        List<Conversation> newDataList = new ArrayList<>();

        List<String> reportAnchors = UserCache.getInstance().getReportAnchors();
        // An entry greater than 0 enables the matching synthetic row; a missing or non-positive
        // entry adds nothing.
        Map<String, Integer> showAdverts = BaseApplication.adTimeMap;
        for (Conversation conversation : list) {
            //系统消息处理
            if (conversation.getTargetId().equals("9999")) {
                dataList.add(conversation);
                //有免广告信息显示免广告
                if (showAdverts.get("b62c4430c907e6") != null && showAdverts.get("b62c4430c907e6") > 0) {
                    // Synthetic rows have an empty title. The +2 and +1 offsets give 6666 a later
                    // sent time than the 7777 row created in the same pass.
                    Conversation conversa = Conversation.obtain(Conversation.ConversationType.SYSTEM, "6666", "");
                    conversa.setSentTime(System.currentTimeMillis() + 2);
                    dataList.add(conversa);
                }
                //非VIP用户且是否有广告信息
                if (!UserCache.getInstance().getUser().getIsVip() && showAdverts.get("b62c442e75ee89") != null && showAdverts.get("b62c442e75ee89") > 0) {
                    Conversation conversa = Conversation.obtain(Conversation.ConversationType.SYSTEM, "7777", "");
                    conversa.setSentTime(System.currentTimeMillis() + 1);
                    dataList.add(conversa);
                }
            } else {
                String currentAnchorId = conversation.getTargetId();

                // Any one condition is enough: the conversation is deleted from the SDK and its
                // unread status cleared instead of being shown. The unread clear always uses the
                // PRIVATE type, whatever the conversation's own type.
                if (reportAnchors.contains(currentAnchorId) || conversation.getLatestMessage() == null || !Arrays.asList(RongImManager.messageTypes).contains(conversation.getObjectName())) {
                    IMCenter.getInstance().removeConversation(conversation.getConversationType(), conversation.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                            Logger.debug("errorCode" + e);
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            Logger.debug("success");
                        }

                    });

                    RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, conversation.getTargetId(), null);
                } else if (conversation.getLatestMessage() != null) {
                    dataList.add(conversation);
                }
            }
        }
        // Streams need API N, so this guard keeps them on supported devices. If filtering throws,
        // the unfiltered list is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // For example, if 9999 appears twice, the list holds 9999, 6666, 7777, 9999, 6666,
                // 7777, and only the first 9999, 6666 and 7777 survive.
                dataList.stream().filter(distinctByKey(Conversation::getTargetId)).forEach(newDataList::add);
                dataList = newDataList;
            } catch (Exception e) {
                Logger.errorChunked("过滤失败");
            }
        }

        return dataList;
    }

    @Override
    public Conversation.ConversationType[] supportedTypes() {
        return supportedTypes;
    }

    @Override
    public boolean isGathered(Conversation.ConversationType conversationType) {
        return false;
    }

}
