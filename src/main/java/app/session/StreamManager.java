/*
 * Opens a bidirectional gRPC stream to the user service and turns each incoming server message
 * into events on the shared RxBus. Along the way it updates an online-status map and the cached
 * user balance. The stream is attempted in the constructor and again by sendHeartbeat whenever it
 * is missing. Creation is skipped while the stub is absent or the device is offline. An error or
 * completion from the server calls reset, which drops the singleton, the map and the outbound
 * stream, so the next getInstance builds a fresh manager.
 */
package app.session;

import com.hello.commonlib.base.BaseApplication;
import com.hello.commonlib.bean.AiaData;
import com.hello.commonlib.event.AiAEvent;
import com.hello.commonlib.event.AiCallEvent;
import com.hello.commonlib.event.AiaListEvent;
import com.hello.commonlib.event.FirstRegisterEvent;
import com.hello.commonlib.event.RefreshVip;
import com.hello.commonlib.event.StatusBodyEvent;
import com.hello.commonlib.http.ApiFactory;

import app.chat.DateTimeUtil;
import app.chat.LocalLogger;
import app.chat.Logger;
import app.chat.PrefsManager;
import app.chat.RxBus;

import app.common.CommonUtils;

import io.grpc.stub.StreamObserver;

import java.util.HashMap;
import java.util.Map;

import pb.Usertype;

//信息入口  所有服务器消息经初次都会经过此类，然后分发。
public class StreamManager {
    /**
     * Latest online status per entity id, filled from Status messages; after reset sets it to
     * null, Status messages are still posted but no longer recorded here.
     */
    public Map<Integer, Usertype.OnlineStatus> onlineStatuses;
    /**
     * Outbound half of the call, which heartbeats are written to; it is null when creation was
     * skipped or after reset.
     */
    public StreamObserver<Usertype.StreamMessage> stream;

    public static StreamManager instance = new StreamManager();

    public StreamManager() {
        this.onlineStatuses = new HashMap<>();
        // 尝试创建stream
        this.stream = createStream();
    }

    /**
     * Rebuilds the manager lazily once reset has cleared the instance, and the new constructor
     * tries again to open a stream.
     */
    public static StreamManager getInstance() {
        if (instance == null) {
            instance = new StreamManager();
        }
        return instance;
    }

    /**
     * Returns null instead of opening a call when there is no stub or no network, leaving a later
     * sendHeartbeat to retry.
     */
    public final StreamObserver<Usertype.StreamMessage> createStream() {
        if (ApiFactory.getInstance().userSdkStub == null || !CommonUtils.isNetworkConnected(BaseApplication.getInstance())) {
            Logger.debug("GRPC = null");
            return null;
        }

        // The observer passed here receives server messages, while the returned observer is the
        // one this class writes to.
        return ApiFactory.getInstance().userSdkStub.stream(new StreamObserver<Usertype.StreamMessage>() {
                    @Override
                    public void onCompleted() {
                        // 链接中断
                        if (stream != null) {
                            // Resets only while an outbound stream is still held, so a completion
                            // arriving after reset has cleared it does nothing more.
                            reset();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any stream error resets unconditionally, which also clears the
                        // singleton.
                        reset();
                    }

                    @Override public void onNext(Usertype.StreamMessage msg) {
                        Logger.debug(new StringBuilder("onNext: 收到了 = ").append(msg.getType()).append(",ts = ").append(DateTimeUtil.formatMillis(msg.getTs(), "MM-dd HH:mm:ss")).toString());
                        // Types not handled below are only written to the debug log above.
                        switch (msg.getType()) {
                            case Status:
                                Usertype.StreamMessage.StatusBody status = msg.getStatus();
                                int id = status.getEntityId();
                                Usertype.OnlineStatus onlineStatus = status.getStatus();
                                // 更新在线状态
                                if (onlineStatuses != null) {
                                    onlineStatuses.put(id, onlineStatus);
                                }
                                // Both the raw status body and a StatusBodyEvent with the same id
                                // and status are posted, for subscribers of either type.
                                RxBus.getInstance().subject.onNext(status);
                                RxBus.getInstance().subject.onNext(new StatusBodyEvent(status.getEntityId(), status.getStatus()));
                                break;
                            case Call:
                                Usertype.AnchorInfo callAnchor = msg.getCall().getAnchor();
                                RxBus.getInstance().subject.onNext(new AiCallEvent(callAnchor));
                                break;
                            case Balance: // 余额 balance
                                Usertype.StreamMessage.BalanceStatusBody balanceBody = msg.getBalance();
                                Usertype.User user = UserCache.getInstance().getUser();
                                // An equal balance posts only RefreshVip. A higher one posts
                                // RefreshVip, saves the new balance and posts the body. A lower
                                // one saves and posts the body without RefreshVip. For example, a
                                // cached 100 and a pushed 150 give RefreshVip, a saved balance of
                                // 150 and the body event.
                                if (balanceBody.getBalance() == UserCache.getInstance().getUser().getBalance()) {
                                    RxBus.getInstance().subject.onNext(new RefreshVip());
                                } else if (balanceBody.getBalance() > UserCache.getInstance().getUser().getBalance()) {
                                    RxBus.getInstance().subject.onNext(new RefreshVip());
                                    Usertype.User.Builder builder = Usertype.User.newBuilder(user);
                                    builder.setBalance(balanceBody.getBalance());
                                    UserCache.getInstance().saveUser(builder.build());
                                    RxBus.getInstance().subject.onNext(balanceBody);
                                } else {
                                    Usertype.User.Builder builder = Usertype.User.newBuilder(user);
                                    builder.setBalance(balanceBody.getBalance());
                                    UserCache.getInstance().saveUser(builder.build());
                                    RxBus.getInstance().subject.onNext(balanceBody);
                                }

                                break;
                            case Reward:
                                // Rewards of zero or less post nothing.
                                if (msg.getReward().getNum() > 0) {
                                    RxBus.getInstance().subject.onNext(new FirstRegisterEvent(msg.getReward().getNum()));
                                }
                                break;
                            case Virtual_Call:  //虚拟视频  视频消息
                                Usertype.StreamMessage.VirtualCallBody messageData = msg.getVirtual();
                                Usertype.AnchorInfo anchorInfo = messageData.getAnchor();
                                String videoUrl = messageData.getVideoUrl();
                                // Wraps the anchor and video URL into one AiaData for the
                                // AiAEvent, then records the message in the local AIA log under
                                // the anchor's id.
                                AiaData aiaData = new AiaData(anchorInfo, videoUrl);
                                RxBus.getInstance().subject.onNext(new AiAEvent(aiaData));
                                LocalLogger.getInstance().log(LocalLogger.LogBizType.AIA, anchorInfo.getId(), "虚拟视频消息", "");
                                break;
                            case Virtual_Robot: //虚拟机器人 机器人消息
                                Usertype.StreamMessage.RobotVirtualBody robotBody = msg.getRobotVirtual();
                                String content = robotBody.getContent();
                                RxBus.getInstance().subject.onNext(new AiaListEvent(content));
                                break;
                        }
                    }
                });
    }

    /**
     * Stores KEY_LONG_LINK as false, then completes and drops the outbound stream so that a later
     * sendHeartbeat opens a new one.
     */
    public void reset() {
        Logger.errorChunked("心跳断了，需要重连");
        PrefsManager.getInstance().putBoolean("KEY_LONG_LINK", false);
        if (instance != null) {
            instance = null;
        }
        if (onlineStatuses != null) {
            onlineStatuses = null;
        }
        if (stream != null) {
            stream.onCompleted();
            stream = null;
        }
    }

    /**
     * Creates the stream first if it is missing, and sends nothing if that still yields null.
     * Exceptions from creation or sending are caught and printed, so a failed heartbeat never
     * reaches the caller.
     */
    public void sendHeartbeat(boolean standby) {
        Logger.errorChunked("发送心跳");
        try {
            if (stream == null) {
                stream = createStream();
            }
            // 长连接未断开, 发送心跳
            if (stream != null) {
                Usertype.StreamMessage.HeartbeatBody hb = Usertype.StreamMessage.HeartbeatBody.newBuilder().setStandby(standby).build();
                if (stream == null || hb == null) {
                    return;
                }
                // Each heartbeat carries the current time in milliseconds and the standby flag.
                stream.onNext(Usertype.StreamMessage.newBuilder().setTs(System.currentTimeMillis()).setType(Usertype.StreamMessage.MessageType.Heartbeat).setBeat(hb).build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
