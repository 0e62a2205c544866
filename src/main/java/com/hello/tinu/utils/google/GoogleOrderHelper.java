/*
 * Re-sends saved Google purchase records through GoogleBillingHelper.payNotify. checkOrder loads
 * the current user's stored orders and notifies once per non-null entry. checkOrderSchedule plans
 * one delayed retry for a purchase token, using a per-token count read from MyApplication.orderMap
 * to decide whether to retry and how long to wait. All retries go through one shared static Timer.
 */
package com.hello.tinu.utils.google;

import android.util.Log;

import com.hello.commonlib.bean.dao.GoogleOrderData;
import com.hello.tinu.MyApplication;

import app.common.CommonUtils;
import app.chat.LocalLogger;
import app.session.UserCache;
import app.text.TextBuilders;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GoogleOrderHelper {


    /**
     * Created on the first scheduled retry and then reused, so every retry task runs one after
     * another on this Timer's single background thread.
     */
    public static Timer timer;

    public static void checkOrder() {


        List<GoogleOrderData> googleOrderDataList = CommonUtils.getGoogleOrders(UserCache.getInstance().getUserIdString());
        if (googleOrderDataList != null && !googleOrderDataList.isEmpty()) {

            Log.d("GoogleOrder", TextBuilders.newBuilderOf("checkOrder: 当前用户有").append(googleOrderDataList.size()).append("个google订单需要验证").toString());

            LocalLogger.getInstance().log(LocalLogger.LogBizType.googlePay, 0, TextBuilders.newBuilderOf("google订单验证").append(googleOrderDataList.size()).toString(), "");
            for (GoogleOrderData googleOrderData : googleOrderDataList) {

                if (googleOrderData != null) {

                    Log.d("GoogleOrder", TextBuilders.newBuilderOf("checkOrder: googleOrderData = ").append(googleOrderData.toString()).toString());
                    GoogleBillingHelper.payNotify(googleOrderData.getSku(), googleOrderData.getPurchaseToken(), false);
                }
            }
        }
    }

    public static void checkOrderSchedule(String purchaseToken, String sku) {

        int frequency;

        // A token with no entry counts as 0, which falls outside the retry range below, so nothing
        // is scheduled for it.
        if (MyApplication.orderMap.get(purchaseToken) == null) {
            frequency = 0;
        } else {
            frequency = MyApplication.orderMap.get(purchaseToken).intValue();
        }

        Log.d("GoogleOrder", TextBuilders.newBuilderThree("checkOrderSchedule: 当前订单purchaseToken = ", purchaseToken, ",验证失败，后续还需要验证").append(10 - frequency).append("次").toString());

        // Only counts 1 to 10 schedule a retry.
        if (frequency > 0 && frequency < 11) {
            if (timer == null) {
                timer = new Timer();
            }
            TimerTask task = new TimerTask() {
                @Override
                public void run() {

                    //从本地缓存中拿出来，判断次数是否已经超过十次
                    int frequency;

                    // The count is read again when the task fires, so a count that was removed or
                    // that passed 10 during the delay cancels the notify.
                    if (MyApplication.orderMap.get(purchaseToken) != null) {

                        frequency = MyApplication.orderMap.get(purchaseToken).intValue();

                    } else {
                        frequency = 0;

                    }

                    if (frequency > 0 && frequency < 11) {
                        GoogleBillingHelper.payNotify(sku, purchaseToken, false);
                    }
                }
            };
            // The delay grows linearly with the count: a count of 3 gives 3 * 30 * 1000 = 90,000
            // ms.
            int timeToDelay = frequency * 30 * 1000;
            timer.schedule(task, timeToDelay);
        }

    }


}
