// Stand-in for RongCloud IM (io.rong.imkit.model): a message as a row of the message list, with its
// send state, progress and voice playing state.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UiMessage {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_PROGRESS = 2;

    private Message message;
    private int state;
    private int progress;
    private boolean playing;
    private long readTime;

    public UiMessage(Message message) {
        setMessage(message);
    }

    public Message getMessage() {
        return message;
    }

    /** Takes message and its send state: sending is in progress, failed is an error. */
    public void setMessage(Message message) {
        this.message = message;
        Message.SentStatus s = message.getSentStatus();
        state = s == Message.SentStatus.SENDING ? STATE_PROGRESS : s == Message.SentStatus.FAILED ? STATE_ERROR : STATE_NORMAL;
        progress = s == Message.SentStatus.SENDING ? 0 : 100;
    }

    public int getMessageId() {
        return message.getMessageId();
    }

    public Message.SentStatus getSentStatus() {
        return message.getSentStatus();
    }

    public int getState() {
        return state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }
}
