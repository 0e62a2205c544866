/*
 * Callback for a delete request that logs on success and ignores every error code.
 */
package app.chat;

import io.rong.imlib.RongIMClient;

public class DeleteResultCallback extends RongIMClient.ResultCallback {
    @Override
    public void onSuccess(Object o) {
        Logger.debug("删除成功");
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
