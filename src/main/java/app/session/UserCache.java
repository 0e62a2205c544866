/*
 * Keeps the signed-in user, server config, anchor list and pay channels in memory, loading each
 * lazily from a protobuf file under a shared lock and writing updates back. Small id lists for
 * followed, reported and blocked anchors, and the disturb settings, live as JSON or comma-joined
 * text in preferences instead. context must be set before the file-backed getters and the user and
 * pay channel savers run, or they throw. Savers update memory and post RxBus events at once, while
 * the user and pay channel files are written later on the application handler.
 */
package app.session;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hello.commonlib.base.BaseApplication;
import com.hello.commonlib.bean.DisturbBean;
import com.hello.commonlib.event.ProfileUserEvent;
import com.hello.commonlib.event.RefreshFollow;
import com.hello.commonlib.event.ReportDetailEvent;
import com.hello.commonlib.event.ReportEvent;
import com.hello.commonlib.event.ReportMsgEvent;
import com.hello.commonlib.event.ReportVideoEvent;
import com.hello.commonlib.event.UpdateUserEvent;

import app.chat.FileUtil;
import app.chat.Logger;
import app.chat.PrefsManager;
import app.chat.RongImManager;
import app.chat.RxBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import pb.Usertype;
import pb.user.User;

public class UserCache {
    public static UserCache instance;

    /**
     * Must be set before getUser, getConfig, getAnchorList, getPayChannel, saveUser or
     * savePayChannel, which throw RuntimeException while it is null.
     */
    public Context context;
    public Usertype.User user;
    public User.ConfigReply config;
    public User.AnchorListReply anchorList;
    public User.GiftConfigReply giftConfig;
    public User.PayChannelReply payChannel;
    public User.PayChannelReply vipPayChannel;
    public List<Usertype.Area> areas;

    /**
     * Guards the lazy loads and the posting of file writes; the in-memory assignments in the
     * savers happen outside it.
     */
    public Object lock = new Object();

    public int index = -1;

    /**
     * Position of the conversation row that shows its delete card; -1 for none.
     */
    public int deleteCardPosition = -1;

    /**
     * Free allowance from config minus the stored MSG_COUNT. With no config loaded the allowance
     * is 0, so 7 sent messages give -2 with 5 free, or -7 with no config.
     */
    public int getRemainingFreeMessages() {
        int freeMessages = config != null ? config.getFreeMessageCount() : 0;
        int messages = PrefsManager.getInstance().getInt("MSG_COUNT");
        return freeMessages - messages;
    }

    public Gson gson;

    public UserCache() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // HTML escaping is off, so characters such as < or = are stored as they are in the JSON
        // preference values.
        gsonBuilder.disableHtmlEscaping();
        this.gson = gsonBuilder.create();
    }

    public static synchronized UserCache getInstance() {
        if (instance == null) {
            instance = new UserCache();
        }
        return instance;
    }

    /**
     * Reads the stored list, appends the id, writes it back as JSON, then posts RefreshFollow so
     * that follow views reload.
     */
    public void followAnchor(int anchorId) {
        List<Integer> followAnchors = getFollowAnchors();
        followAnchors.add(anchorId);
        PrefsManager.getInstance().putString("FOLLOW_ANCHORS", gson.toJson(followAnchors));
        RxBus.getInstance().subject.onNext(new RefreshFollow());
    }

    public Usertype.User getUser() {
        if (context == null)
            throw new RuntimeException();
        synchronized (lock) {
            // Loaded from the USER_INFO file only on first access. A parse failure is printed and
            // leaves user null, so the next call reads the file again; config and the anchor list
            // follow the same pattern.
            if (user == null) {
                byte[] data = FileUtil.readFile(context, "USER_INFO");
                try {
                    user = Usertype.User.parseFrom(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (user == null) {
                Logger.debugWithTag(this, "get user is null");
            }
            return user;
        }
    }

    public User.AnchorListReply getAnchorList() {
        if (context == null)
            throw new RuntimeException();
        synchronized (lock) {
            if (anchorList == null) {
                byte[] data = FileUtil.readFile(context, "ANCHOR_LIST");
                try {
                    anchorList = User.AnchorListReply.parseFrom(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (anchorList == null) {
                Logger.debugWithTag(this, "get anchorListReply is null");
            }
            return anchorList;
        }
    }

    public List<String> getReportAnchors() {
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList that callers
        // can add to.
        List<String> reportList = Arrays.asList(PrefsManager.getInstance().getStringWithDefault("REPORT_ANCHORS", "").split(","));
        return new ArrayList<>(reportList);
    }

    public User.ConfigReply getConfig() {
        if (context == null)
            throw new RuntimeException();
        synchronized (lock) {
            if (config == null) {
                byte[] data = FileUtil.readFile(context, "CONFIG_INFO");
                try {
                    config = User.ConfigReply.parseFrom(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (config == null) {
                Logger.debugWithTag(this, "get config is null");
            }
            return config;
        }
    }

    public DisturbBean getDisturb() {
        String jsonData = PrefsManager.getInstance().getString("DISTURB_INFO");
        return gson.fromJson(jsonData, DisturbBean.class);
    }

    public List<Integer> getFollowAnchors() {
        String jsonData = PrefsManager.getInstance().getString("FOLLOW_ANCHORS");
        // An absent preference parses to null, which is replaced by a new empty list.
        List<Integer> follow = gson.fromJson(jsonData, new IntegerListToken().getType());
        return follow == null ? new ArrayList<>() : follow;
    }

    public User.PayChannelReply getPayChannel(boolean isVip) {
        if (context == null)
            throw new RuntimeException();
        synchronized (lock) {
            // Each flag has its own cached field and file, PAY_VIP_CHANNEL or PAY_CHANNEL, so
            // loading one leaves the other untouched.
            if (isVip ? vipPayChannel == null : payChannel == null) {
                byte[] data = FileUtil.readFile(context, isVip ? "PAY_VIP_CHANNEL" : "PAY_CHANNEL");
                try {
                    if (isVip) {
                        vipPayChannel = User.PayChannelReply.parseFrom(data);
                    } else {
                        payChannel = User.PayChannelReply.parseFrom(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (payChannel == null || vipPayChannel == null) {
                Logger.debugWithTag(this, "get payChannel is null");
            }
            return isVip ? vipPayChannel : payChannel;
        }
    }

    public String getUserIdString() {
        // Reads only the in-memory field without loading from file, so it is empty until getUser
        // or saveUser has set user.
        return user != null ? user.getId() + "" : "";
    }

    public boolean isVip() {
        // Goes through getUser, so it throws without context.
        return getUser().getIsVip();
    }

    public void saveAnchorList(User.AnchorListReply anchorList) {
        // Written at once, and kept as the in-memory anchorList.
        this.anchorList = anchorList;
        FileUtil.writeFile(context, anchorList.toByteArray(), "ANCHOR_LIST");
    }

    public void saveUser(Usertype.User user) {
        if (context == null)
            throw new RuntimeException();
        if (user == null) {
            Logger.debugWithTag(this, "save user or userinfo is null");
            return;
        }
        // Pushes the user to the application and chat layers and posts both update events before
        // the cached field changes.
        BaseApplication.getInstance().setmUser(user);
        RongImManager.setCurrentUser(user);
        RxBus.getInstance().subject.onNext(new UpdateUserEvent(user));
        RxBus.getInstance().subject.onNext(new ProfileUserEvent(user));
        // Set before the file write is queued, so getUser returns the new user even before
        // USER_INFO is rewritten.
        this.user = user;
        synchronized (lock) {
            // The file write is queued on the application handler rather than done here.
            BaseApplication.getInstance().handler.post(() -> {
                FileUtil.writeFile(context, user.toByteArray(), "USER_INFO");
            });
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void reportAnchor(String anchorId) {
        List<String> report = getReportAnchors();
        List<String> list = new ArrayList<>(report);
        list.add(anchorId);
        // Appends the id to the comma-joined REPORT_ANCHORS text, so "12,40" plus 7 becomes
        // "12,40,7", which getReportAnchors splits back.
        String reportStr = list.stream().collect(Collectors.joining(","));
        PrefsManager.getInstance().putString("REPORT_ANCHORS", reportStr);

        // Five events follow so that report, message, detail, follow and video views each refresh.
        RxBus.getInstance().subject.onNext(new ReportEvent(anchorId));
        RxBus.getInstance().subject.onNext(new ReportMsgEvent(anchorId));
        RxBus.getInstance().subject.onNext(new ReportDetailEvent(anchorId));
        RxBus.getInstance().subject.onNext(new RefreshFollow());
        RxBus.getInstance().subject.onNext(new ReportVideoEvent());

    }

    /** Keeps the hosts whose calls are dropped (BLOCK_ANCHORS, the JSON list of ids that RtmUtils reads). */
    public void blockAnchor(int anchorId, boolean block) {
        List<Integer> list = gson.fromJson(PrefsManager.getInstance().getString("BLOCK_ANCHORS"), new IntegerListToken().getType());
        if (list == null) list = new ArrayList<>();
        // Removing by value before the optional add keeps each id at most once: [3,7] blocked
        // again for 3 gives [7,3], and unblocked gives [7].
        list.remove(Integer.valueOf(anchorId));
        if (block) list.add(anchorId);
        PrefsManager.getInstance().putString("BLOCK_ANCHORS", gson.toJson(list));
    }

    public void savePayChannel(User.PayChannelReply payChannelReply, boolean isVip) {
        if (context == null)
            throw new RuntimeException();
        if (payChannelReply == null) {
            Logger.debugWithTag(this, "save payChannel is null");
            return;
        }
        // Only the cache for the given flag is replaced, and its file is written later on the
        // handler, as in saveUser.
        if (isVip) {
            vipPayChannel = payChannelReply;
        } else {
            payChannel = payChannelReply;
        }
        synchronized (lock) {
            BaseApplication.getInstance().handler.post(() -> {
                FileUtil.writeFile(context, payChannelReply.toByteArray(), isVip ? "PAY_VIP_CHANNEL" : "PAY_CHANNEL");
            });
        }
    }


}
