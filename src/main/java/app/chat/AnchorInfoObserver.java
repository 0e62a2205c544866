/*
 * Handles the reply of an API call for anchor data and refreshes the chat kit's cached profile for
 * that anchor; an error only logs the status code.
 */
package app.chat;

import android.net.Uri;

import com.hello.commonlib.http.ApiObserver;

import io.grpc.Status;

import io.rong.imlib.model.UserInfo;

import pb.Usertype;

public class AnchorInfoObserver extends ApiObserver {

    @Override
    public void onError(Status.Code apiError) {
        Logger.errorChunked("获取失败：" + apiError);
    }

    @Override
    public void onSuccess(Object data) {
        Usertype.AnchorInfo anchorInfo = (Usertype.AnchorInfo) data ;
        // The numeric id becomes the string user id the IM kit uses, and the avatar string is
        // parsed into a Uri for the portrait.
        UserInfo userInfo = new UserInfo(anchorInfo.getId()+"", anchorInfo.getNickname(), Uri.parse(anchorInfo.getAvatar()));
        RongImManager.refreshUserInfo(userInfo);
    }
}
