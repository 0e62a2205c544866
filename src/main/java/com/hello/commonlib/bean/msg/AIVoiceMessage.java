/*
 * Carries a remote URL and a duration, plus optional sender UserInfo, as an IM message content.
 * The byte[] constructor and encode convert these to and from UTF-8 JSON with the keys remoteUrl,
 * duration and user. The Parcel constructor and writeToParcel move the same values through a
 * Parcel in a fixed order, and CREATOR builds instances from a Parcel.
 */
package com.hello.commonlib.bean.msg;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:VoiceMsg", flag = 3)

public class AIVoiceMessage extends MessageContent {
    public int duration;
    public String remoteUrl;

    /**
     * Absent keys keep their defaults (duration 0, remoteUrl null); a JSON error is printed and
     * leaves whatever was set before it.
     */
    public AIVoiceMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("remoteUrl"))
                remoteUrl = jsonObj.optString("remoteUrl");
            if (jsonObj.has("duration"))
                duration = jsonObj.optInt("duration");
            if (jsonObj.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static final Creator<AIVoiceMessage> CREATOR = new Creator<AIVoiceMessage>() {
        @Override
        public AIVoiceMessage createFromParcel(Parcel source) {
            return new AIVoiceMessage(source);
        }

        @Override
        public AIVoiceMessage[] newArray(int size) {
            return new AIVoiceMessage[size];
        }
    };

    public AIVoiceMessage() {

    }


    public AIVoiceMessage(Parcel in) {
        // Read order must mirror writeToParcel: URL, duration, then user info; any mismatch shifts
        // every later value.
        setRemoteUrl(in.readString());
        setDuration(in.readInt());
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getRemoteUrl());
        dest.writeInt(getDuration());
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // org.json drops a key whose value is null, so a null remoteUrl is absent from the
            // output and decodes back to null.
            jsonObj.put("remoteUrl", getRemoteUrl());
            jsonObj.put("duration", getDuration());
            if (this.getJSONUserInfo() != null)
                jsonObj.putOpt("user", this.getJSONUserInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only when UTF-8 encoding throws; a JSON error above still falls through and
        // encodes the keys already put.
        return null;
    }

    public int getDuration() {
        return duration;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    @Override
    public String toString() {
        return "AIVoiceMessage{" +
                "remoteUrl='" + remoteUrl + '\'' +
                ", duration='" + duration + '\'' +
                '}';
    }
}
