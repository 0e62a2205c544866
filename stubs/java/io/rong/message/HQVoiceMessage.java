// Stand-in for RongCloud IM (io.rong.message): a voice message ("RC:HQVCMsg"): its file's uri and
// length in seconds. Recording is not built; only the other side's voice messages arrive.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:HQVCMsg", flag = MessageTag.ISCOUNTED)
public class HQVoiceMessage extends JsonContent {
    private Uri mediaUrl;
    private int duration;

    public HQVoiceMessage(byte[] data) {
        super(data);
    }

    private HQVoiceMessage(Uri mediaUrl, int duration) {
        // The uri given to obtain becomes the remote one and is sent as remoteUrl. RongCloud's
        // obtain takes a local file and sets the media url after upload.
        this.mediaUrl = mediaUrl;
        this.duration = duration;
    }

    public static HQVoiceMessage obtain(Uri mediaUrl, int duration) {
        return new HQVoiceMessage(mediaUrl, duration);
    }

    public Uri getMediaUrl() {
        return mediaUrl;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    void read(JSONObject json) {
        mediaUrl = uri(json, "remoteUrl");
        duration = json.optInt("duration");
    }

    @Override
    void write(JSONObject json) throws JSONException {
        put(json, "remoteUrl", mediaUrl);
        json.put("duration", duration);
    }

    public static final Creator<HQVoiceMessage> CREATOR = new Creator<HQVoiceMessage>() {
        @Override
        public HQVoiceMessage createFromParcel(Parcel in) {
            return new HQVoiceMessage(in.createByteArray());
        }

        @Override
        public HQVoiceMessage[] newArray(int size) {
            return new HQVoiceMessage[size];
        }
    };
}
