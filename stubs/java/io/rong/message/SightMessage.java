// Stand-in for RongCloud IM (io.rong.message): a short video message ("RC:SightMsg"); the local
// file's uri stands for the uploaded one. No thumbnail or compression.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:SightMsg", flag = MessageTag.ISCOUNTED)
public class SightMessage extends JsonContent {
    private Uri localPath;
    private Uri mediaUrl;
    private int duration;

    public SightMessage(byte[] data) {
        super(data);
    }

    private SightMessage(Uri localPath, int duration) {
        this.localPath = localPath;
        this.duration = duration;
    }

    public static SightMessage obtain(Uri localPath, int duration) {
        return new SightMessage(localPath, duration);
    }

    public Uri getLocalPath() {
        return localPath;
    }

    public Uri getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(Uri mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    void read(JSONObject json) {
        mediaUrl = uri(json, "sightUrl");
        localPath = uri(json, "localPath");
        duration = json.optInt("duration");
    }

    @Override
    void write(JSONObject json) throws JSONException {
        put(json, "sightUrl", mediaUrl);
        put(json, "localPath", localPath);
        json.put("duration", duration);
    }

    public static final Creator<SightMessage> CREATOR = new Creator<SightMessage>() {
        @Override
        public SightMessage createFromParcel(Parcel in) {
            return new SightMessage(in.createByteArray());
        }

        @Override
        public SightMessage[] newArray(int size) {
            return new SightMessage[size];
        }
    };
}
