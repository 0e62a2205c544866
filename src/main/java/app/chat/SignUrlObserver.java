/*
 * Receives a signed upload URL and uploads the local log file through LocalLogger. The upload
 * starts only when LocalLogger has a log directory and the log file exists. Otherwise, or on an
 * API error, the code only logs.
 */
package app.chat;

import com.hello.commonlib.http.ApiObserver;

import io.grpc.Status;

import java.io.File;

import pb.user.User;

public class SignUrlObserver extends ApiObserver {

    @Override
    public void onError(Status.Code apiError) {
        Logger.errorChunked(apiError.name());
    }

    @Override
    public void onSuccess(Object data) {
        User.SignUrlReply reply = (User.SignUrlReply) data ;
        LocalLogger localLogger = LocalLogger.getInstance();
        String signUrl = reply.getSignUrl();
        // 已初始化且日志文件存在时，在线程池中上传
        if (LocalLogger.logDir != null) {
            File logFile = LocalLogger.logFile;
            if (logFile != null && logFile.exists()) {
                // The upload runs on the executor rather than the calling thread, and the return
                // skips the failure log.
                localLogger.executor.execute(() -> localLogger.upload(signUrl));
                return;
            }
        }
        Logger.errorChunked("Initialization failure !!!");
    }

}
