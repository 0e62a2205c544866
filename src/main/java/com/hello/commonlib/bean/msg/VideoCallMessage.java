/*
 * Sends a chat video-call record's content and sender info as UTF-8 JSON, and passes them through
 * a Parcel in a fixed order. The byte[] constructor reverses encode, and the Parcel constructor
 * reverses writeToParcel.
 */
package com.hello.commonlib.bean.msg;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A video-call record in a chat; the conversation list keeps the preview text it already has.
 */
@MessageTag(value = "RC:VideoCallMsg", flag = 1)
public class VideoCallMessage extends MessageContent {
    public String content;

    public VideoCallMessage(byte[] data) {
        try {
            JSONObject jsonObj = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // A missing key gives "", while a parse error leaves content null.
            content = jsonObj.optString("content");
            if (jsonObj.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public VideoCallMessage(Parcel in) {
        content = in.readString();
        // Reads in the order writeToParcel writes: content, then the user info.
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static final Creator<VideoCallMessage> CREATOR = new Creator<VideoCallMessage>() {
        @Override
        public VideoCallMessage createFromParcel(Parcel source) {
            return new VideoCallMessage(source);
        }

        @Override
        public VideoCallMessage[] newArray(int size) {
            return new VideoCallMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // A null content is left out of the JSON and so decodes back as "".
            jsonObj.put("content", content);
            // The user entry is written only when sender info is set, matching the has("user")
            // check when decoding.
            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }
}
