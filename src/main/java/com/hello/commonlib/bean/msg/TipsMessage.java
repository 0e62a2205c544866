/*
 * Converts a call-status tip between three forms. encode and the byte[] constructor use JSON bytes
 * for sending. writeToParcel, the Parcel constructor and CREATOR use a Parcel for passing between
 * components, and the third form is the plain fields. JSON keys and Parcel order must match on
 * both sides, or the reader gets empty or shifted fields.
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
 * A call-status line in a chat ("cancelled", "declined", the call's duration). sendVideoCallStatus
 * marks one the user's side sent about its own call, which ChatInterceptor does not count.
 */
@MessageTag(value = "RC:TipsMsg", flag = 3)
public class TipsMessage extends MessageContent {
    public String content;
    public String sendTime;
    public boolean sendVideoCallStatus;

    public TipsMessage() {
    }

    public TipsMessage(byte[] data) {
        try {
            // Bytes are read as UTF-8 to match encode. A parse error is printed and leaves every
            // field at its default, e.g. content null.
            JSONObject jsonObj = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // Missing keys give "" for the strings and false for the flag, never null.
            content = jsonObj.optString("content");
            sendTime = jsonObj.optString("sendTime");
            sendVideoCallStatus = jsonObj.optBoolean("sendVideoCallStatus");
            if (jsonObj.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public TipsMessage(Parcel in) {
        content = in.readString();
        sendTime = in.readString();
        // The flag travels as an int, 1 for true, to match writeToParcel.
        sendVideoCallStatus = in.readInt() == 1;
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static final Creator<TipsMessage> CREATOR = new Creator<TipsMessage>() {
        @Override
        public TipsMessage createFromParcel(Parcel source) {
            return new TipsMessage(source);
        }

        @Override
        public TipsMessage[] newArray(int size) {
            return new TipsMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(sendTime);
        dest.writeInt(sendVideoCallStatus ? 1 : 0);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null content is sent as absent and
            // decodes back as "".
            jsonObj.put("content", content);
            jsonObj.put("sendTime", sendTime);
            jsonObj.put("sendVideoCallStatus", sendVideoCallStatus);
            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public boolean isSendVideoCallStatus() {
        return sendVideoCallStatus;
    }

    public void setSendVideoCallStatus(boolean sendVideoCallStatus) {
        this.sendVideoCallStatus = sendVideoCallStatus;
    }
}
