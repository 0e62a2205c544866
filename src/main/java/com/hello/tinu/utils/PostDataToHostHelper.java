/*
 * Sends install attribution and message-usage counts to the server through GMode without waiting
 * for them. postAttribution forwards the Adjust attribution and Google referrer details. On
 * success it stores the returned install id in prefs and, for a login-time call with referrer
 * details, posts a RefreshChannelEvent on RxBus. Errors from either call are not retried.
 */
package com.hello.tinu.utils;

import com.adjust.sdk.AdjustAttribution;
import com.android.installreferrer.api.ReferrerDetails;
import com.hello.commonlib.event.RefreshChannelEvent;
import com.hello.commonlib.http.ApiObserver;
import com.hello.commonlib.http.mode.GMode;

import app.chat.Logger;
import app.chat.PrefsManager;
import app.chat.RxBus;

import io.grpc.Status;

import pb.user.User;

public class PostDataToHostHelper {
    public static void postAttribution(final AdjustAttribution attribution, final ReferrerDetails google, final boolean isFromLogin){
        new GMode().postAttribution(attribution,google).subscribe(new ApiObserver<User.AttributionReply>() {
            @Override
            public void onError(Status.Code error) {
                Logger.debug("") ;
            }

            @Override
            public void onSuccess(User.AttributionReply body) {
                // The channel refresh needs both conditions; the install id below is saved
                // regardless of them.
                if (isFromLogin){
                    if (google!=null) {
                        RxBus.getInstance().subject.onNext(new RefreshChannelEvent());
                    }
                }
                PrefsManager.getInstance().putInt("INSTALL_ID",body.getInstallId());
                Logger.debug("") ;
            }
        });
    }

    public static void postMessageCount(int count){
        new GMode().postMessageCount(count).subscribe(new ApiObserver<User.ReportUsageReply>() {
            @Override
            public void onSuccess(User.ReportUsageReply body) {
                Logger.debug("") ;
            }

            @Override
            public void onError(Status.Code error) {

            }
        });
    }
}
