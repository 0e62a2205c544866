// Stand-in for Agora RTM's RtmCallManager: call invitations held in memory. The app's side uses the
// SDK calls; the host's side (accept, refuse, invite, cancel) is played through the static host*
// methods. Callbacks are posted to the main looper in the SDK's order.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.List;

public class RtmCallManager {
    private final RtmClient client;
    private RtmCallEventListener listener;
    /** Invitations this app sent that are still waiting for an answer. */
    private final List<LocalInvitation> sent = new ArrayList<>();
    /** Invitations the host sent that this app has not answered yet. */
    private final List<RemoteInvitation> received = new ArrayList<>();

    RtmCallManager(RtmClient client) {
        this.client = client;
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.listener = listener;
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new LocalInvitation(calleeId);
    }

    public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        if (client.userId == null) {
            client.fail(callback, 3, "INVITATION_API_CALL_ERR_NOT_LOGGEDIN");
        } else if (invitation.state != 0) {
            client.fail(callback, 4, "INVITATION_API_CALL_ERR_ALREADY_SENT");
        } else {
            synchronized (RtmClient.class) {
                invitation.state = 1;
                sent.add(invitation);
            }
            client.succeed(callback);
            // The peer always receives the invitation here; the SDK can instead report
            // onLocalInvitationFailure, such as when the peer is offline or the invitation expires
            // unanswered.
            client.main.post(() -> {
                if (invitation.state != 1) return;
                invitation.state = 2;
                if (listener != null) listener.onLocalInvitationReceivedByPeer(invitation);
            });
        }
    }

    public void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        boolean pending;
        synchronized (RtmClient.class) {
            pending = sent.remove(invitation);
            if (pending) invitation.state = 5;
        }
        if (!pending) {
            client.fail(callback, 1, "INVITATION_API_CALL_ERR_INVALID_ARGUMENT");
            return;
        }
        client.succeed(callback);
        notify(() -> listener.onLocalInvitationCanceled(invitation));
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer(invitation, 5, callback, () -> listener.onRemoteInvitationAccepted(invitation));
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer(invitation, 3, callback, () -> listener.onRemoteInvitationRefused(invitation));
    }

    private void answer(RemoteInvitation invitation, int state, ResultCallback<Void> callback, Runnable event) {
        boolean pending;
        synchronized (RtmClient.class) {
            pending = received.remove(invitation);
            if (pending) invitation.state = state;
        }
        // Any invitation that is not pending fails with code 1, while the SDK has distinct codes
        // for one already accepted, refused or ended.
        if (!pending) {
            client.fail(callback, 1, "INVITATION_API_CALL_ERR_INVALID_ARGUMENT");
            return;
        }
        client.succeed(callback);
        notify(event);
    }

    private void notify(Runnable event) {
        client.main.post(() -> {
            if (listener != null) event.run();
        });
    }

    // ---- the host's side ----

    private static RtmCallManager manager() {
        return RtmClient.client == null ? null : RtmClient.client.callManager;
    }

    /** The newest unanswered invitation this app sent to calleeId, or null. */
    public static LocalInvitation invitationSentTo(String calleeId) {
        RtmCallManager m = manager();
        if (m == null) return null;
        synchronized (RtmClient.class) {
            for (int i = m.sent.size() - 1; i >= 0; i--) {
                if (m.sent.get(i).getCalleeId().equals(calleeId)) return m.sent.get(i);
            }
        }
        return null;
    }

    /** The host accepts the app's invitation; false when none is waiting. */
    public static boolean hostAccepts(String calleeId, String response) {
        return hostAnswers(calleeId, response, 3);
    }

    /** The host refuses the app's invitation; false when none is waiting. */
    public static boolean hostRefuses(String calleeId, String response) {
        return hostAnswers(calleeId, response, 4);
    }

    private static boolean hostAnswers(String calleeId, String response, int state) {
        RtmCallManager m = manager();
        LocalInvitation invitation = invitationSentTo(calleeId);
        if (invitation == null) return false;
        synchronized (RtmClient.class) {
            m.sent.remove(invitation);
            invitation.state = state;
        }
        m.notify(() -> {
            if (state == 3) m.listener.onLocalInvitationAccepted(invitation, response);
            else m.listener.onLocalInvitationRefused(invitation, response);
        });
        return true;
    }

    /** The host invites the logged-in app to channelId; null when no one is logged in. */
    public static RemoteInvitation hostInvites(String callerId, String channelId, String content) {
        RtmCallManager m = manager();
        if (m == null || m.client.userId == null) return null;
        RemoteInvitation invitation = new RemoteInvitation(callerId, channelId, content);
        synchronized (RtmClient.class) {
            m.received.add(invitation);
        }
        m.notify(() -> m.listener.onRemoteInvitationReceived(invitation));
        return invitation;
    }

    /** The host cancels its unanswered invitation from callerId; false when none is waiting. */
    public static boolean hostCancels(String callerId) {
        RtmCallManager m = manager();
        if (m == null) return false;
        RemoteInvitation invitation = null;
        synchronized (RtmClient.class) {
            for (RemoteInvitation r : m.received) {
                if (r.getCallerId().equals(callerId)) invitation = r;
            }
            if (invitation == null) return false;
            m.received.remove(invitation);
            invitation.state = 4;
        }
        RemoteInvitation canceled = invitation;
        m.notify(() -> m.listener.onRemoteInvitationCanceled(canceled));
        return true;
    }
}
