// Stand-in for RongCloud IM (io.rong.message): shared JSON encode/decode and parcelling of the
// kit's own message types (text, image, sight, HQ voice) and their sender UserInfo.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

abstract class JsonContent extends MessageContent {
    JsonContent() {
    }

    JsonContent(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            read(json);
            if (json.has("user")) setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
        } catch (JSONException e) {
            // Bad JSON throws here, whereas RongCloud's message classes only log it.
            throw new IllegalArgumentException(e);
        }
    }

    abstract void read(JSONObject json);

    abstract void write(JSONObject json) throws JSONException;

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            write(json);
            // MessageContent's extra is never encoded, unlike RongCloud's own types, which send it
            // as extra.
            json.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    static Uri uri(JSONObject json, String key) {
        String s = json.optString(key, null);
        return s == null ? null : Uri.parse(s);
    }

    static void put(JSONObject json, String key, Uri uri) throws JSONException {
        if (uri != null) json.put(key, uri.toString());
    }
}
