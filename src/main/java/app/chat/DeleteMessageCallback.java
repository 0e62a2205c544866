/*
 * Result callback for deleting one message. It keeps the message so that success can log its id
 * and post a RongCloudEvent with code 2 on the RxBus. Failure only logs the error code.
 */
package app.chat;

import com.hello.commonlib.event.RongCloudEvent;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class DeleteMessageCallback extends RongIMClient.ResultCallback {
    public final Message message;

    public DeleteMessageCallback(Message message) {
        this.message = message;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Logger.errorChunked("删除失败" + errorCode);
    }

    @Override
    public void onSuccess(Object o) {
        Logger.errorChunked("删除成功" + message.getMessageId());
        RxBus.getInstance().post(new RongCloudEvent(2));
    }
}
