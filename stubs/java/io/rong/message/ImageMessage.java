// Stand-in for RongCloud IM (io.rong.message): a picture message ("RC:ImgMsg"). With no media
// server, sending "uploads" by taking the local file's uri as the remote one; no thumbnail is made
// (the thumbnail is the picture itself).
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends JsonContent {
    private Uri thumUri;
    private Uri localUri;
    private Uri remoteUri;
    private boolean full;

    public ImageMessage(byte[] data) {
        super(data);
    }

    private ImageMessage(Uri thumUri, Uri localUri, boolean full) {
        this.thumUri = thumUri;
        this.localUri = localUri;
        this.full = full;
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        return new ImageMessage(thumUri, localUri, isFull);
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public void setRemoteUri(Uri remoteUri) {
        this.remoteUri = remoteUri;
    }

    public boolean isFull() {
        return full;
    }

    @Override
    void read(JSONObject json) {
        remoteUri = uri(json, "imageUri");
        thumUri = uri(json, "thumUri");
        localUri = uri(json, "localPath");
        full = json.optBoolean("isFull");
    }

    @Override
    void write(JSONObject json) throws JSONException {
        put(json, "imageUri", remoteUri);
        put(json, "thumUri", thumUri);
        put(json, "localPath", localUri);
        json.put("isFull", full);
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel in) {
            return new ImageMessage(in.createByteArray());
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
