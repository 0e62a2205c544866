// Stand-in backend (stubs/server): the pb.user.UserSdk service with in-memory state seeded from
// seed.json: users and tokens, email codes (logged, not mailed), follows and blocks, calls charged per
// started minute, gifts, the coin ledger, pay records (verify answers unpaid), ad rewards, reports,
// uploads and the Stream (host status, balance, heartbeat). The public methods below let a run or a
// test play the other side: change a host's status, push a call, a virtual call or a reward.
package backend;

import io.grpc.Context;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import pb.Usertype;
import pb.Usertype.OnlineStatus;
import pb.Usertype.StreamMessage;
import pb.user.User;
import pb.user.UserSdkGrpc;

public class Backend extends UserSdkGrpc.UserSdkImplBase {
    /** Set per call by BackendServer from the request's metadata. */
    static final Context.Key<String> TOKEN = Context.key("token");
    static final Context.Key<String> AREA = Context.key("area-id");
    static final Logger LOG = Logger.getLogger("backend");
    static final int MAX_UPLOAD = 8 << 20;

    static class Account {
        final Set<Integer> follows = new LinkedHashSet<>(), blocks = new LinkedHashSet<>();
        final List<Usertype.Transaction> ledger = new ArrayList<>();
        final List<Call> calls = new ArrayList<>();
        final Map<Integer, Integer> adsUsed = new HashMap<>();
        long adsDay;
        int blockAt, blockDuration, messages, beats;
        String blockReason = "";
        boolean standby;
    }

    static class Call {
        long id, createdAt, connectedAt, endedAt;
        int uid, hostId, price, charged, expense, giftExpense, score;
        Usertype.CallType type;
        String callerToken, calleeToken;
    }

    static class Pay {
        int uid;
        Seed.Commodity commodity;
        String purchaseToken = "";
        Usertype.PayRecord.Builder record;
    }

    static class Subscriber {
        final int uid;
        final Set<Integer> ids = new HashSet<>();
        Subscriber(int uid) { this.uid = uid; }
    }

    interface Body<T> { T get(); }

    public final Seed seed;
    final Path uploads;
    final SecureRandom random = new SecureRandom();
    final byte[] signKey = new byte[32];
    String baseUrl = "http://127.0.0.1";
    long clockOffset;
    int nextUser = 100001, nextInstall = 1;
    long nextCall = 1, nextPay = 1, nextGift = 1, nextFile = 1;

    final Map<Integer, Usertype.User.Builder> users = new HashMap<>();
    final Map<Integer, Account> accounts = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>(), logins = new HashMap<>(), installs = new HashMap<>();
    final Map<String, String[]> codes = new HashMap<>();
    final Map<Integer, Usertype.AnchorInfo> hosts = new LinkedHashMap<>();
    final Map<Long, Call> calls = new HashMap<>();
    final Map<Long, Pay> pays = new LinkedHashMap<>();
    public final List<String> reports = new ArrayList<>();
    final Map<StreamObserver<StreamMessage>, Subscriber> streams = new LinkedHashMap<>();

    public Backend(Seed seed, Path uploads) {
        this.seed = seed;
        this.uploads = uploads;
        random.nextBytes(signKey);
        for (Seed.Host h : seed.hosts) hosts.put(h.id, seed.host(h));
    }

    // ---- helpers ----

    static StatusRuntimeException fail(Status status, String why) {
        return status.withDescription(why).asRuntimeException();
    }

    /** Runs body under the state lock and answers the call with its result or its status. */
    <T> void reply(StreamObserver<T> observer, Body<T> body) {
        T result;
        try {
            synchronized (this) {
                result = body.get();
            }
        } catch (StatusRuntimeException e) {
            observer.onError(e);
            return;
        }
        observer.onNext(result);
        observer.onCompleted();
    }

    public synchronized long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    Integer tokenUser() {
        String token = TOKEN.get();
        return token == null ? null : tokens.get(token);
    }

    int uid() {
        Integer uid = tokenUser();
        if (uid == null) throw fail(Status.UNAUTHENTICATED, "unknown or missing token");
        Account a = accounts.get(uid);
        if (a.blockAt + (long) a.blockDuration > now()) throw fail(Status.PERMISSION_DENIED, "user is banned");
        return uid;
    }

    Seed.Area areaById(int id) {
        for (Seed.Area a : seed.areas) if (a.id == id) return a;
        return null;
    }

    /** The area named by the call's area-id header when it is a known area, else the user's own. */
    int area(int uid) {
        try {
            int id = Integer.parseInt(AREA.get());
            if (areaById(id) != null) return id;
        } catch (NumberFormatException e) {
            // no or bad header: the user's own area
        }
        return users.get(uid).getAreaId();
    }

    Usertype.User user(int uid) {
        Usertype.User.Builder u = users.get(uid);
        return u.setIsVip(u.getVipEndAt() > now()).build();
    }

    Usertype.AnchorInfo host(int id) {
        Usertype.AnchorInfo h = hosts.get(id);
        if (h == null) throw fail(Status.NOT_FOUND, "no host " + id);
        return h;
    }

    static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    /** One page of list from the offset in cursor ("" = start); the next cursor is "" at the end. */
    static <T> List<T> page(List<T> list, String cursor, int count, String[] next) {
        int from;
        try {
            from = cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        } catch (NumberFormatException e) {
            throw fail(Status.INVALID_ARGUMENT, "bad cursor " + cursor);
        }
        if (from < 0) throw fail(Status.INVALID_ARGUMENT, "bad cursor " + cursor);
        int to = Math.min(list.size(), from + (count <= 0 ? 20 : Math.min(count, 100)));
        next[0] = to < list.size() ? String.valueOf(to) : "";
        return from >= list.size() ? Collections.emptyList() : list.subList(from, to);
    }

    void ledger(int uid, int amount, Usertype.EntityType source) {
        accounts.get(uid).ledger.add(Usertype.Transaction.newBuilder().setAmount(amount)
                .setCreatedAt(now()).setSourceType(source).build());
    }

    void addBalance(int uid, int amount) {
        Usertype.User.Builder u = users.get(uid);
        u.setBalance(u.getBalance() + amount);
    }

    Call call(int uid, long id) {
        Call c = calls.get(id);
        if (c == null || c.uid != uid) throw fail(Status.NOT_FOUND, "no call " + id);
        return c;
    }

    Call activeCall(int uid) {
        for (Call c : calls.values()) if (c.uid == uid && c.endedAt == 0 && c.connectedAt != 0) return c;
        return null;
    }

    /** Seconds of talk already paid for plus those the balance still pays for. */
    int remain(Call c) {
        int elapsed = (int) (now() - c.connectedAt);
        int affordable = c.price == 0 ? 24 * 3600 : users.get(c.uid).getBalance() / c.price * 60;
        return c.charged * 60 - elapsed + affordable;
    }

    // ---- stream ----

    void send(StreamObserver<StreamMessage> o, StreamMessage.Builder m) {
        try {
            synchronized (o) {
                o.onNext(m.setTs(now() * 1000).build());
            }
        } catch (RuntimeException e) {
            streams.remove(o);
        }
    }

    void sendTo(int uid, StreamMessage.Builder m) {
        for (Map.Entry<StreamObserver<StreamMessage>, Subscriber> e : new ArrayList<>(streams.entrySet())) {
            if (e.getValue().uid == uid) send(e.getKey(), m);
        }
    }

    void pushBalance(int uid) {
        StreamMessage.BalanceStatusBody.Builder b = StreamMessage.BalanceStatusBody.newBuilder()
                .setBalance(users.get(uid).getBalance());
        Call c = activeCall(uid);
        if (c != null) {
            b.setCurrentDuration((int) (now() - c.connectedAt)).setDisconnectAt(remain(c)).setRemainDuration(remain(c));
        }
        sendTo(uid, StreamMessage.newBuilder().setType(StreamMessage.MessageType.Balance).setBalance(b));
    }

    StreamMessage.Builder status(Usertype.AnchorInfo h) {
        return StreamMessage.newBuilder().setType(StreamMessage.MessageType.Status).setStatus(
                StreamMessage.StatusBody.newBuilder().setEntityId(h.getId()).setStatus(h.getStatus()));
    }

    @Override
    public StreamObserver<StreamMessage> stream(StreamObserver<StreamMessage> observer) {
        Subscriber subscriber;
        synchronized (this) {
            Integer uid = tokenUser();
            if (uid == null) {
                observer.onError(fail(Status.UNAUTHENTICATED, "unknown or missing token"));
                return new Drop<>();
            }
            subscriber = new Subscriber(uid);
            streams.put(observer, subscriber);
        }
        return new StreamObserver<StreamMessage>() {
            @Override
            public void onNext(StreamMessage m) {
                synchronized (Backend.this) {
                    if (m.getType() == StreamMessage.MessageType.Heartbeat) {
                        accounts.get(subscriber.uid).standby = m.getBeat().getStandby();
                        accounts.get(subscriber.uid).beats++;
                        send(observer, StreamMessage.newBuilder().setType(StreamMessage.MessageType.Heartbeat));
                    } else if (m.getType() == StreamMessage.MessageType.SubscribeStatus) {
                        subscriber.ids.addAll(m.getSubscribe().getIdsList());
                        for (int id : m.getSubscribe().getIdsList()) {
                            if (hosts.containsKey(id)) send(observer, status(hosts.get(id)));
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                synchronized (Backend.this) {
                    streams.remove(observer);
                }
            }

            @Override
            public void onCompleted() {
                synchronized (Backend.this) {
                    if (streams.remove(observer) != null) {
                        synchronized (observer) {
                            observer.onCompleted();
                        }
                    }
                }
            }
        };
    }

    static class Drop<T> implements StreamObserver<T> {
        public void onNext(T value) { }
        public void onError(Throwable t) { }
        public void onCompleted() { }
    }

    // ---- what a run or a test does as the other side ----

    /** Changes a host's status and tells every stream that subscribed to that host. */
    public synchronized void setHostStatus(int hostId, OnlineStatus status) {
        Usertype.AnchorInfo h = host(hostId).toBuilder().setStatus(status).build();
        hosts.put(hostId, h);
        for (Map.Entry<StreamObserver<StreamMessage>, Subscriber> e : new ArrayList<>(streams.entrySet())) {
            if (e.getValue().ids.contains(hostId)) send(e.getKey(), status(h));
        }
    }

    /** Pushes a host's call (an AI call on the app side) to the user's streams. */
    public synchronized void pushCall(int uid, int hostId) {
        sendTo(uid, StreamMessage.newBuilder().setType(StreamMessage.MessageType.Call)
                .setCall(StreamMessage.CallBody.newBuilder().setAnchor(host(hostId))));
    }

    /** Pushes a virtual video call of the host, with the host's first video, to the user's streams. */
    public synchronized void pushVirtualCall(int uid, int hostId) {
        Usertype.AnchorInfo h = host(hostId);
        String video = h.getLivesCount() > 0 ? h.getLives(0).getUri() : "";
        sendTo(uid, StreamMessage.newBuilder().setType(StreamMessage.MessageType.Virtual_Call)
                .setVirtual(StreamMessage.VirtualCallBody.newBuilder().setAnchor(h).setVideoUrl(video)));
    }

    /** Credits a reward of coins to the user and pushes the Reward and the new balance. */
    public synchronized void pushReward(int uid, int coins) {
        if (!users.containsKey(uid)) throw fail(Status.NOT_FOUND, "no user " + uid);
        addBalance(uid, coins);
        ledger(uid, coins, Usertype.EntityType.EntityUnknown);
        sendTo(uid, StreamMessage.newBuilder().setType(StreamMessage.MessageType.Reward)
                .setReward(StreamMessage.RewardBody.newBuilder().setNum(coins)));
        pushBalance(uid);
    }

    /** A host calls the user: makes the call (host Busy) and returns its id, the channel to invite to. */
    public synchronized long hostCalls(int hostId, int uid) {
        if (!users.containsKey(uid)) throw fail(Status.NOT_FOUND, "no user " + uid);
        Call c = newCall(uid, host(hostId), Usertype.CallType.CallByAnchor);
        setHostStatus(hostId, OnlineStatus.Busy);
        return c.id;
    }

    /** How many heartbeats the user's streams have sent. */
    public synchronized int heartbeats(int uid) {
        return accounts.get(uid).beats;
    }

    /** The stars the user gave the call (ReportCall), 0 before. */
    public synchronized int callScore(long callId) {
        return calls.get(callId).score;
    }

    /** The code SendEmailCode last logged for the address, or null. */
    public synchronized String mailedCode(String email) {
        String[] c = codes.get(email.trim().toLowerCase());
        return c == null ? null : c[0];
    }

    /** A test's own call that marks a purchase as paid: coins or VIP days, deposit, ledger, balance push. */
    public synchronized void markPaid(long recordId) {
        Pay p = pays.get(recordId);
        if (p == null) throw fail(Status.NOT_FOUND, "no pay record " + recordId);
        if (p.record.getPayStatus() == Usertype.PayStatus.PayStatusPaid) return;
        p.record.setPayStatus(Usertype.PayStatus.PayStatusPaid);
        Usertype.User.Builder u = users.get(p.uid);
        u.setDeposit(u.getDeposit() + p.commodity.price);
        if (p.commodity.isSubscription) {
            u.setVipEndAt(Math.max(now(), u.getVipEndAt()) + p.commodity.vipDays * 86400L);
            ledger(p.uid, 0, Usertype.EntityType.EntityVipRecord);
        } else {
            addBalance(p.uid, p.record.getAmount());
            ledger(p.uid, p.record.getAmount(), Usertype.EntityType.EntityPayRecord);
        }
        pushBalance(p.uid);
    }

    /** Bans the user for a time: calls other than GetBlockInfo answer PERMISSION_DENIED till then. */
    public synchronized void ban(int uid, int seconds, String reason) {
        Account a = accounts.get(uid);
        a.blockAt = (int) now();
        a.blockDuration = seconds;
        a.blockReason = reason;
    }

    /** Moves the server's clock on (calls are charged by it) and charges what fell due. */
    public synchronized void advanceClock(int seconds) {
        clockOffset += seconds;
        tick();
    }

    /** Charges each connected call for every minute that has started; ends those the balance can't pay. */
    public synchronized void tick() {
        for (Call c : new ArrayList<>(calls.values())) {
            if (c.endedAt == 0 && c.connectedAt != 0) charge(c);
        }
    }

    // ---- calls ----

    Call newCall(int uid, Usertype.AnchorInfo h, Usertype.CallType type) {
        Call c = new Call();
        c.id = nextCall++;
        c.uid = uid;
        c.hostId = h.getId();
        c.price = h.getPrice();
        c.type = type;
        c.createdAt = now();
        c.callerToken = hex(12);
        c.calleeToken = hex(12);
        calls.put(c.id, c);
        return c;
    }

    void charge(Call c) {
        boolean charged = false;
        while (c.endedAt == 0 && c.charged < (now() - c.connectedAt) / 60 + 1) {
            if (users.get(c.uid).getBalance() < c.price) {
                end(c);
                break;
            }
            addBalance(c.uid, -c.price);
            c.charged++;
            c.expense += c.price;
            charged = true;
        }
        if (charged || c.endedAt != 0) pushBalance(c.uid);
    }

    void end(Call c) {
        c.endedAt = now();
        Usertype.AnchorInfo h = hosts.get(c.hostId);
        boolean busy = false;
        for (Call o : calls.values()) busy |= o.hostId == c.hostId && o.endedAt == 0;
        if (!busy && h.getStatus() == OnlineStatus.Busy) setHostStatus(c.hostId, OnlineStatus.Online);
        if (c.expense > 0) ledger(c.uid, -c.expense, Usertype.EntityType.EntityCallRecord);
        accounts.get(c.uid).calls.add(c);
    }

    Usertype.CallRecord record(Call c) {
        Usertype.AnchorInfo h = hosts.get(c.hostId);
        return Usertype.CallRecord.newBuilder().setAnchorId(h.getId()).setNickname(h.getNickname())
                .setAvatar(h.getAvatar()).setBirthday(h.getBirthday()).setOnlineStatus(h.getStatus())
                .setCallType(c.type).setCreatedAt(c.createdAt)
                .setDuration(c.connectedAt == 0 ? 0 : (int) (c.endedAt - c.connectedAt)).build();
    }

    @Override
    public void makeCall(User.MakeCallRequest req, StreamObserver<User.MakeCallReply> obs) {
        reply(obs, () -> {
            int uid = uid();
            Usertype.AnchorInfo h = host(req.getAnchorId());
            boolean ai = req.getCallType() == Usertype.CallType.CallByUserAi;
            if (!ai && req.getCallType() != Usertype.CallType.CallByUser) {
                throw fail(Status.INVALID_ARGUMENT, "a user makes CallByUser or CallByUserAi calls");
            }
            if (!ai && h.getStatus() != OnlineStatus.Online) {
                throw fail(Status.FAILED_PRECONDITION, "host is " + h.getStatus());
            }
            if (users.get(uid).getBalance() < h.getPrice()) {
                throw fail(Status.FAILED_PRECONDITION, "balance below one minute's price");
            }
            Call c = newCall(uid, h, req.getCallType());
            if (!ai) setHostStatus(h.getId(), OnlineStatus.Busy);
            return User.MakeCallReply.newBuilder().setCallId(c.id).setCallerToken(c.callerToken)
                    .setCalleeToken(c.calleeToken).build();
        });
    }

    @Override
    public void fetchCall(User.FetchCallRequest req, StreamObserver<User.FetchCallReply> obs) {
        reply(obs, () -> {
            Call c = call(uid(), req.getCallId());
            if (c.endedAt != 0) throw fail(Status.FAILED_PRECONDITION, "call has ended");
            // the user joins as the callee of a host's call, else as the caller
            String token = c.type == Usertype.CallType.CallByAnchor ? c.calleeToken : c.callerToken;
            return User.FetchCallReply.newBuilder().setRtcToken(token).build();
        });
    }

    @Override
    public void updateCall(User.UpdateCallRequest req, StreamObserver<User.UpdateCallReply> obs) {
        reply(obs, () -> {
            int uid = uid();
            // a virtual video is no call: it costs nothing
            if (req.getCallId() == 0) return User.UpdateCallReply.newBuilder().setBalance(users.get(uid).getBalance()).build();
            Call c = call(uid, req.getCallId());
            if (c.endedAt != 0) throw fail(Status.FAILED_PRECONDITION, "call has ended");
            if (c.connectedAt == 0) c.connectedAt = now();
            charge(c);
            if (c.endedAt != 0) throw fail(Status.FAILED_PRECONDITION, "balance ran out");
            return User.UpdateCallReply.newBuilder().setBalance(users.get(uid).getBalance())
                    .setCurrentDuration((int) (now() - c.connectedAt)).setDisconnectAt(remain(c))
                    .setRemainDuration(remain(c)).build();
        });
    }

    @Override
    public void hangCall(User.HangCallRequest req, StreamObserver<User.HangCallReply> obs) {
        reply(obs, () -> {
            int uid = uid();
            User.HangCallReply.Builder r = User.HangCallReply.newBuilder();
            if (req.getCallId() != 0) {
                Call c = call(uid, req.getCallId());
                if (c.endedAt == 0) {
                    if (c.connectedAt != 0) charge(c);
                    if (c.endedAt == 0) end(c);
                }
                r.setCallDuration(c.connectedAt == 0 ? 0 : (int) (c.endedAt - c.connectedAt))
                        .setCallExpense(c.expense).setGiftExpense(c.giftExpense);
            }
            return r.setBalance(users.get(uid).getBalance()).build();
        });
    }

    @Override
    public void reportCall(User.ReportCallRequest req, StreamObserver<Usertype.Empty> obs) {
        reply(obs, () -> {
            Call c = call(uid(), req.getCallId());
            if (req.getScore() < 1 || req.getScore() > 5) throw fail(Status.INVALID_ARGUMENT, "score is 1 to 5");
            c.score = req.getScore();
            return Usertype.Empty.getDefaultInstance();
        });
    }

    @Override
    public void getCallRecordList(User.CallRecordListRequest req, StreamObserver<User.CallRecordListReply> obs) {
        reply(obs, () -> {
            String[] next = new String[1];
            User.CallRecordListReply.Builder r = User.CallRecordListReply.newBuilder();
            for (Call c : page(newestFirst(accounts.get(uid()).calls), req.getCursor(), req.getCount(), next)) {
                r.addRecords(record(c));
            }
            return r.setCursor(next[0]).build();
        });
    }

    @Override
    public void getCallAnchorList(Usertype.Empty req, StreamObserver<User.CallAnchorListReply> obs) {
        reply(obs, () -> {
            Set<Integer> ids = new LinkedHashSet<>();
            for (Call c : newestFirst(accounts.get(uid()).calls)) ids.add(c.hostId);
            User.CallAnchorListReply.Builder r = User.CallAnchorListReply.newBuilder();
            for (int id : ids) r.addAnchors(hosts.get(id));
            return r.build();
        });
    }

    // ---- account ----

    @Override
    public void sendEmailCode(User.EmailCodeRequest req, StreamObserver<Usertype.Empty> obs) {
        reply(obs, () -> {
            String email = req.getEmail().trim().toLowerCase();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(Status.INVALID_ARGUMENT, "bad address");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(email, new String[]{code, String.valueOf(now() + 600)});
            LOG.info("email code for " + email + ": " + code + " (would be mailed)");
            return Usertype.Empty.getDefaultInstance();
        });
    }

    @Override
    public void login(User.LoginRequest req, StreamObserver<Usertype.User> obs) {
        reply(obs, () -> {
            String key;
            switch (req.getAuthType()) {
                case AuthEmail:
                    String email = req.getAuthId().trim().toLowerCase();
                    String[] code = codes.get(email);
                    if (code == null || Long.parseLong(code[1]) < now() || !code[0].equals(req.getAuthToken().trim())) {
                        throw fail(Status.PERMISSION_DENIED, "wrong or expired email code");
                    }
                    codes.remove(email);
                    key = "email:" + email;
                    break;
                case AuthGoogle:
                case AuthFacebook:
                    // the sign-in stand-ins' tokens can't be checked: the account is the id they give
                    String id = req.getAuthId().isEmpty() ? req.getAuthToken() : req.getAuthId();
                    if (id.isEmpty()) throw fail(Status.INVALID_ARGUMENT, "no sign-in identity");
                    key = req.getAuthType() + ":" + id;
                    break;
                default:
                    throw fail(Status.INVALID_ARGUMENT, "unknown auth type");
            }
            Integer uid = logins.get(key);
            boolean isNew = uid == null;
            if (isNew) {
                uid = nextUser++;
                logins.put(key, uid);
                accounts.put(uid, new Account());
                users.put(uid, newUser(uid, req));
            }
            Usertype.User.Builder u = users.get(uid);
            tokens.remove(u.getAccessToken());
            String token = hex(16);
            tokens.put(token, uid);
            u.setAccessToken(token).setAgoraRtmToken(hex(16)).setIsNew(isNew);
            return user(uid);
        });
    }

    Usertype.User.Builder newUser(int uid, User.LoginRequest req) {
        Seed.Area area = null;
        try {
            area = areaById(Integer.parseInt(AREA.get()));
        } catch (NumberFormatException e) {
            // no area picked at login: by country below
        }
        for (Seed.Area a : seed.areas) if (area == null && a.countries.contains(req.getCountry())) area = a;
        if (area == null) area = seed.areas.get(0);
        return Usertype.User.newBuilder().setId(uid)
                .setNickname(req.getNickname().isEmpty() ? "User" + uid : req.getNickname())
                .setAvatar(req.getAvatar()).setGender(req.getGender()).setLang(req.getLang())
                .setCountry(req.getCountry()).setAreaId(area.id).setAreaName(area.name)
                .setBalance(seed.newUserCoins).setCreatedAt(now()).setOnlineStatus(OnlineStatus.Online);
    }

    @Override
    public void getUserInfo(Usertype.Empty req, StreamObserver<Usertype.User> obs) {
        reply(obs, () -> user(uid()));
    }

    @Override
    public void updateUserInfo(Usertype.User req, StreamObserver<Usertype.User> obs) {
        reply(obs, () -> {
            int uid = uid();
            String nickname = req.getNickname().trim();
            if (nickname.length() > 20) throw fail(Status.INVALID_ARGUMENT, "nickname over 20 characters");
            if (req.getSignature().length() > 100) throw fail(Status.INVALID_ARGUMENT, "signature over 100 characters");
            if (req.getOnlineStatus() == OnlineStatus.Busy) throw fail(Status.INVALID_ARGUMENT, "a user can't set Busy");
            Usertype.User.Builder u = users.get(uid);
            if (!nickname.isEmpty()) u.setNickname(nickname);
            if (!req.getAvatar().isEmpty()) u.setAvatar(req.getAvatar());
            if (!req.getLang().isEmpty()) u.setLang(req.getLang());
            if (req.getGender() != Usertype.GenderType.GenderNone) u.setGender(req.getGender());
            u.setSignature(req.getSignature());
            if (req.getOnlineStatus() != OnlineStatus.OnlineStatusNone) u.setOnlineStatus(req.getOnlineStatus());
            return user(uid);
        });
    }

    @Override
    public void getBlockInfo(Usertype.Empty req, StreamObserver<User.BlockInfo> obs) {
        reply(obs, () -> {
            Integer uid = tokenUser();
            if (uid == null) throw fail(Status.UNAUTHENTICATED, "unknown or missing token");
            Account a = accounts.get(uid);
            return User.BlockInfo.newBuilder().setBlockAt(a.blockAt).setBlockDuration(a.blockDuration)
                    .setReason(a.blockReason).build();
        });
    }

    @Override
    public StreamObserver<Usertype.FileChunk> uploadFile(StreamObserver<Usertype.FileRecord> obs) {
        Integer uid;
        synchronized (this) {
            uid = tokenUser();
        }
        if (uid == null) {
            obs.onError(fail(Status.UNAUTHENTICATED, "unknown or missing token"));
            return new Drop<>();
        }
        return new StreamObserver<Usertype.FileChunk>() {
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            String name = "file";
            boolean failed;

            @Override
            public void onNext(Usertype.FileChunk chunk) {
                if (!chunk.getFilename().isEmpty()) name = chunk.getFilename().replaceAll("[^A-Za-z0-9._-]", "_");
                bytes.writeBytes(chunk.getContent().toByteArray());
                if (bytes.size() > MAX_UPLOAD && !failed) {
                    failed = true;
                    obs.onError(fail(Status.RESOURCE_EXHAUSTED, "upload over " + MAX_UPLOAD + " bytes"));
                }
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onCompleted() {
                if (failed) return;
                reply(obs, () -> {
                    if (bytes.size() == 0) throw fail(Status.INVALID_ARGUMENT, "empty upload");
                    Path file = uploads.resolve(uid + "-" + nextFile++ + "-" + name);
                    try {
                        Files.write(file, bytes.toByteArray());
                    } catch (IOException e) {
                        throw fail(Status.INTERNAL, e.toString());
                    }
                    return Usertype.FileRecord.newBuilder().setUri(file.toUri().toString()).build();
                });
            }
        };
    }

    @Override
    public void getSignUrl(Usertype.Empty req, StreamObserver<User.SignUrlReply> obs) {
        reply(obs, () -> {
            String path = "/logs/" + uid() + "/" + now() + ".log?expires=" + (now() + 900);
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(signKey, "HmacSHA256"));
                StringBuilder sig = new StringBuilder();
                for (byte b : mac.doFinal(path.getBytes(StandardCharsets.UTF_8))) sig.append(String.format("%02x", b));
                return User.SignUrlReply.newBuilder().setSignUrl(baseUrl + path + "&sig=" + sig).build();
            } catch (Exception e) {
                throw fail(Status.INTERNAL, e.toString());
            }
        });
    }

    @Override
    public void reportAttribution(User.AttributionRequest req, StreamObserver<User.AttributionReply> obs) {
        reply(obs, () -> {
            if (req.getDeviceId().isEmpty()) throw fail(Status.INVALID_ARGUMENT, "no device id");
            int install = installs.computeIfAbsent(req.getDeviceId(), d -> nextInstall++);
            LOG.info("install " + install + " attributed: " + req.getTrackerName() + req.getInstallReferrer());
            return User.AttributionReply.newBuilder().setInstallId(install).build();
        });
    }

    @Override
    public void reportUsage(User.ReportUsageRequest req, StreamObserver<User.ReportUsageReply> obs) {
        reply(obs, () -> {
            if (req.getMessageCount() < 0) throw fail(Status.INVALID_ARGUMENT, "negative count");
            accounts.get(uid()).messages = req.getMessageCount();
            return User.ReportUsageReply.getDefaultInstance();
        });
    }

    // ---- config, areas, hosts ----

    List<Usertype.AdConfig> ads(Integer uid) {
        List<Usertype.AdConfig> list = new ArrayList<>();
        for (Seed.Ad ad : seed.ads) list.add(ad(ad, uid == null ? 0 : adsUsed(uid).getOrDefault(ad.id, 0)));
        return list;
    }

    Usertype.AdConfig ad(Seed.Ad ad, int used) {
        return Usertype.AdConfig.newBuilder().setId(ad.id).setPosition(Usertype.AdPosition.valueOf(ad.position))
                .setReward(ad.reward).setLeftCount(Math.max(0, ad.daily - used)).build();
    }

    /** Ads seen today (the count starts again each day). */
    Map<Integer, Integer> adsUsed(int uid) {
        Account a = accounts.get(uid);
        if (a.adsDay != now() / 86400) {
            a.adsDay = now() / 86400;
            a.adsUsed.clear();
        }
        return a.adsUsed;
    }

    @Override
    public void getConfig(User.ConfigRequest req, StreamObserver<User.ConfigReply> obs) {
        reply(obs, () -> {
            // open to a device without a user, but a banned user is refused like everywhere
            if (tokenUser() != null) uid();
            Seed.Config c = seed.config;
            User.ConfigReply.Builder r = User.ConfigReply.newBuilder().setFreeMessageCount(c.freeMessageCount)
                    .setMatches(c.matches).setDndPeriod(c.dndPeriod).setAgoraAppId(c.agoraAppId)
                    .setRcAppKey(c.rcAppKey).setAjScale(c.ajScale).setFbScale(c.fbScale)
                    .addAllAdConfigs(ads(tokenUser()));
            for (Seed.Gift g : seed.gifts) r.addGiftConfigs(seed.gift(g));
            for (Seed.Banner b : seed.banners) r.addBannerConfigs(seed.banner(b));
            return r.build();
        });
    }

    @Override
    public void getAreaList(Usertype.Empty req, StreamObserver<User.AreaListReply> obs) {
        reply(obs, () -> {
            User.AreaListReply.Builder r = User.AreaListReply.newBuilder();
            for (Seed.Area a : seed.areas) r.addAreas(seed.area(a));
            return r.build();
        });
    }

    @Override
    public void getCrossAreaList(Usertype.Empty req, StreamObserver<User.AreaListReply> obs) {
        reply(obs, () -> {
            int own = users.get(uid()).getAreaId();
            User.AreaListReply.Builder r = User.AreaListReply.newBuilder();
            for (Seed.Area a : seed.areas) if (a.enableCrossArea || a.id == own) r.addAreas(seed.area(a));
            return r.build();
        });
    }

    @Override
    public void getAnchorList(User.AnchorListRequest req, StreamObserver<User.AnchorListReply> obs) {
        reply(obs, () -> {
            int uid = uid();
            int area = area(uid);
            Account a = accounts.get(uid);
            List<Usertype.AnchorInfo> list = new ArrayList<>();
            switch (req.getType()) {
                case AnchorListRecommend:
                case AnchorListMatch:
                    for (Usertype.AnchorInfo h : hosts.values()) {
                        if (h.getAreaId() == area && !a.blocks.contains(h.getId())
                                && (req.getType() == User.AnchorListType.AnchorListRecommend || h.getStatus() == OnlineStatus.Online)) {
                            list.add(h);
                        }
                    }
                    if (req.getType() == User.AnchorListType.AnchorListMatch) Collections.shuffle(list, random);
                    break;
                case AnchorListFollow:
                    for (int id : newestFirst(new ArrayList<>(a.follows))) list.add(hosts.get(id));
                    break;
                case AnchorListBlock:
                    for (int id : newestFirst(new ArrayList<>(a.blocks))) list.add(hosts.get(id));
                    break;
                default:
                    throw fail(Status.INVALID_ARGUMENT, "unknown list type");
            }
            String[] next = new String[1];
            List<Usertype.AnchorInfo> page = page(list, req.getCursor(), req.getCount(), next);
            return User.AnchorListReply.newBuilder().addAllAnchors(page).setCursor(next[0]).build();
        });
    }

    @Override
    public void getAnchorInfo(User.AnchorInfoRequest req, StreamObserver<Usertype.AnchorInfo> obs) {
        reply(obs, () -> {
            uid();
            return host(req.getAnchorId());
        });
    }

    @Override
    public void getAnchorIds(Usertype.Empty req, StreamObserver<User.AnchorIdsReply> obs) {
        reply(obs, () -> {
            int area = area(uid());
            User.AnchorIdsReply.Builder r = User.AnchorIdsReply.newBuilder();
            for (Usertype.AnchorInfo h : hosts.values()) if (h.getAreaId() == area) r.addIds(h.getId());
            return r.build();
        });
    }

    @Override
    public void changeAnchorRelation(User.AnchorRelationRequest req, StreamObserver<Usertype.Empty> obs) {
        reply(obs, () -> {
            Account a = accounts.get(uid());
            int id = host(req.getAnchorId()).getId();
            switch (req.getOpType()) {
                case RelationFollow: a.follows.remove(id); a.follows.add(id); break;
                case RelationUnFollow: a.follows.remove(id); break;
                case RelationBlock: a.blocks.remove(id); a.blocks.add(id); a.follows.remove(id); break;
                case RelationUnBlock: a.blocks.remove(id); break;
                default: throw fail(Status.INVALID_ARGUMENT, "unknown relation");
            }
            return Usertype.Empty.getDefaultInstance();
        });
    }

    @Override
    public void reportViolation(User.ReportViolationRequest req, StreamObserver<Usertype.Empty> obs) {
        reply(obs, () -> {
            int uid = uid();
            host(req.getAnchorId());
            if (req.getType() == Usertype.ViolationType.ViolationNone || req.getTypeValue() > 4) {
                throw fail(Status.INVALID_ARGUMENT, "no violation type");
            }
            reports.add(uid + " reported host " + req.getAnchorId() + ": " + req.getType() + " in " + req.getScene());
            LOG.info(reports.get(reports.size() - 1));
            return Usertype.Empty.getDefaultInstance();
        });
    }

    // ---- gifts, coins, pay ----

    @Override
    public void getGiftConfig(User.GiftConfigRequest req, StreamObserver<User.GiftConfigReply> obs) {
        reply(obs, () -> {
            uid();
            User.GiftConfigReply.Builder r = User.GiftConfigReply.newBuilder();
            for (Seed.Gift g : seed.gifts) r.addGiftConfigs(seed.gift(g));
            return r.build();
        });
    }

    @Override
    public void sendGift(User.SendGiftRequest req, StreamObserver<Usertype.GiftRecord> obs) {
        reply(obs, () -> {
            int uid = uid();
            host(req.getAnchorId());
            Seed.Gift gift = null;
            for (Seed.Gift g : seed.gifts) if (g.id == req.getGiftId()) gift = g;
            if (gift == null) throw fail(Status.NOT_FOUND, "no gift " + req.getGiftId());
            if (req.getQuantity() < 1) throw fail(Status.INVALID_ARGUMENT, "quantity below 1");
            int cost = gift.price * req.getQuantity();
            if (users.get(uid).getBalance() < cost) throw fail(Status.FAILED_PRECONDITION, "balance below the gift's price");
            addBalance(uid, -cost);
            ledger(uid, -cost, Usertype.EntityType.EntityGiftRecord);
            Call c = calls.get((long) req.getCallId());
            if (c != null && c.uid == uid) c.giftExpense += cost;
            pushBalance(uid);
            return Usertype.GiftRecord.newBuilder().setId(nextGift++).setGiftId(gift.id)
                    .setQuantity(req.getQuantity()).setIncome(cost).build();
        });
    }

    @Override
    public void getTransactionList(User.TransactionListRequest req, StreamObserver<User.TransactionListReply> obs) {
        reply(obs, () -> {
            String[] next = new String[1];
            List<Usertype.Transaction> page = page(newestFirst(accounts.get(uid()).ledger), req.getCursor(), req.getCount(), next);
            return User.TransactionListReply.newBuilder().addAllTrans(page).setCursor(next[0]).build();
        });
    }

    @Override
    public void saveAdRecord(User.SaveAdRecordRequest req, StreamObserver<Usertype.AdConfig> obs) {
        reply(obs, () -> {
            int uid = uid();
            Seed.Ad ad = null;
            for (Seed.Ad x : seed.ads) if (x.id == req.getAdId()) ad = x;
            if (ad == null) throw fail(Status.NOT_FOUND, "no ad " + req.getAdId());
            int used = adsUsed(uid).getOrDefault(ad.id, 0);
            if (used >= ad.daily) throw fail(Status.RESOURCE_EXHAUSTED, "no ads left today");
            adsUsed(uid).put(ad.id, used + 1);
            if (ad.reward > 0) {
                addBalance(uid, ad.reward);
                ledger(uid, ad.reward, Usertype.EntityType.EntityAdRecord);
                pushBalance(uid);
            }
            return ad(ad, used + 1);
        });
    }

    Seed.Commodity commodity(int id) {
        for (Seed.Commodity c : seed.commodities) if (c.id == id) return c;
        throw fail(Status.NOT_FOUND, "no commodity " + id);
    }

    @Override
    public void getPayChannel(User.PayChannelRequest req, StreamObserver<User.PayChannelReply> obs) {
        reply(obs, () -> {
            uid();
            User.PayChannelReply.Builder r = User.PayChannelReply.newBuilder();
            for (Seed.Channel ch : seed.payChannels) {
                Usertype.PayChannel.Builder b = Usertype.PayChannel.newBuilder().setName(ch.name).setChannel(ch.channel)
                        .setPayType(Usertype.PayType.valueOf(ch.payType)).setIcon(seed.media(ch.icon)).setDiscount(ch.discount);
                for (int id : ch.commodities) {
                    Seed.Commodity c = commodity(id);
                    if (c.isSubscription == req.getSubscription()) b.addCommodities(seed.commodity(c));
                }
                if (b.getCommoditiesCount() > 0) r.addPayChannels(b);
            }
            return r.build();
        });
    }

    Pay newPay(int uid, Seed.Commodity c, Usertype.PayType type, String currency) {
        Pay p = new Pay();
        p.uid = uid;
        p.commodity = c;
        p.record = Usertype.PayRecord.newBuilder().setId(nextPay++).setAmount(c.amount + c.bonus).setCreatedAt(now())
                .setPayPrice(c.price).setPayType(type).setPayStatus(Usertype.PayStatus.PayStatusPending)
                .setCurrency(currency.isEmpty() ? c.currency : currency);
        pays.put(p.record.getId(), p);
        return p;
    }

    @Override
    public void buyCommodity(User.BuyCommodityRequest req, StreamObserver<User.BuyCommodityReply> obs) {
        reply(obs, () -> {
            int uid = uid();
            Seed.Channel ch = null;
            for (Seed.Channel x : seed.payChannels) if (x.channel.equals(req.getPayChannel())) ch = x;
            if (ch == null) throw fail(Status.NOT_FOUND, "no pay channel " + req.getPayChannel());
            if (!ch.commodities.contains(req.getCommodityId())) {
                throw fail(Status.NOT_FOUND, "commodity " + req.getCommodityId() + " not sold on " + ch.channel);
            }
            if (req.getPayType() != Usertype.PayType.valueOf(ch.payType)) {
                throw fail(Status.INVALID_ARGUMENT, "pay type " + req.getPayType() + " is not the channel's");
            }
            Pay p = newPay(uid, commodity(req.getCommodityId()), req.getPayType(), req.getCurrency());
            return User.BuyCommodityReply.newBuilder().setRecordId(p.record.getId()).setExternal(ch.external)
                    .setPayUrl(String.format(seed.payUrl, p.record.getId())).build();
        });
    }

    /** Never marks a purchase paid: no payment can be checked here (see markPaid). */
    @Override
    public void verifyPayRecord(User.VerifyPayRequest req, StreamObserver<User.VerifyPayReply> obs) {
        reply(obs, () -> {
            int uid = uid();
            Pay p = null;
            if (req.getRecordId() != 0) {
                p = pays.get(req.getRecordId());
                if (p == null || p.uid != uid) throw fail(Status.NOT_FOUND, "no pay record " + req.getRecordId());
            } else if (req.getPayType() == Usertype.PayType.Google) {
                if (req.getData().isEmpty() || req.getSku().isEmpty()) throw fail(Status.INVALID_ARGUMENT, "no purchase token or sku");
                for (Pay x : pays.values()) if (x.uid == uid && x.purchaseToken.equals(req.getData())) p = x;
                if (p == null) {
                    Seed.Commodity c = null;
                    for (Seed.Commodity x : seed.commodities) if (x.sku.equals(req.getSku())) c = x;
                    if (c == null) throw fail(Status.NOT_FOUND, "no sku " + req.getSku());
                    p = newPay(uid, c, Usertype.PayType.Google, "");
                    p.purchaseToken = req.getData();
                }
            } else {
                throw fail(Status.INVALID_ARGUMENT, "no record id");
            }
            return User.VerifyPayReply.newBuilder().setRecord(p.record)
                    .setSuccess(p.record.getPayStatus() == Usertype.PayStatus.PayStatusPaid).build();
        });
    }

    @Override
    public void getPayList(User.PayListRequest req, StreamObserver<User.PayListReply> obs) {
        reply(obs, () -> {
            int uid = uid();
            List<Usertype.PayRecord> mine = new ArrayList<>();
            for (Pay p : pays.values()) if (p.uid == uid) mine.add(p.record.build());
            String[] next = new String[1];
            List<Usertype.PayRecord> page = page(newestFirst(mine), req.getCursor(), req.getCount(), next);
            return User.PayListReply.newBuilder().addAllOrders(page).setCursor(next[0]).build();
        });
    }
}
