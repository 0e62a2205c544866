/*
 * Carries the state of a video call as an IM message: a status code, a duration, an extra string,
 * a send time and optional sender UserInfo. The byte[] constructor and encode convert these to and
 * from UTF-8 JSON. The Parcel constructor and writeToParcel copy them through a Parcel and must
 * keep the same field order.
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

@MessageTag(value = "app:VideoCallStateMsg", flag = 3)

public class CallStatusMessage extends MessageContent {
    /**
     * Status codes 1 to 4 for callStatus; the field starts at 0, which matches none of them until
     * a status is set.
     */
    public static final int MY_HANG_UP = 1;
    public static final int OTHER_HANG_UP = 2;
    public static final int NOT_PICK_UP = 3;
    public static final int PICK_UP = 4;
    public int callStatus = 0;
    /**
     * Duration and send time are kept as strings, copied as given without any parsing.
     */
    public String duration;
    public String extra;
    public String sendTime;

    /**
     * Each key is read only when present, so a missing key leaves its field at 0 or null; a
     * JSONException is printed and stops reading at that point.
     */
    public CallStatusMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("callStatus")) {
                setCallStatus(jsonObj.optInt("callStatus"));
            }
            if (jsonObj.has("duration")) {
                setDuration(jsonObj.optString("duration"));
            }
            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }

            if (jsonObj.has("sendTime")) {
                setSendTime(jsonObj.optString("sendTime"));
            }

            if (jsonObj.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static final Creator<CallStatusMessage> CREATOR = new Creator<CallStatusMessage>() {
        @Override
        public CallStatusMessage createFromParcel(Parcel source) {
            return new CallStatusMessage(source);
        }

        @Override
        public CallStatusMessage[] newArray(int size) {
            return new CallStatusMessage[size];
        }
    };

    public CallStatusMessage() {

    }


    /**
     * Order is status, duration, extra, send time, then user info, the same as writeToParcel.
     */
    public CallStatusMessage(Parcel in) {
        setCallStatus(in.readInt());
        setDuration(in.readString());
        setExtra(in.readString());
        setSendTime(in.readString());
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getCallStatus());
        dest.writeString(getDuration());
        dest.writeString(getExtra());
        dest.writeString(getSendTime());
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // Keys whose getter returns null are dropped by put, so the byte[] constructor later
            // leaves those fields null.
            jsonObj.put("callStatus", getCallStatus());
            jsonObj.put("duration", getDuration());
            jsonObj.put("extra", getExtra());
            jsonObj.put("sendTime", getSendTime());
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

        // Returned only when UTF-8 encoding throws.
        return null;
    }

    public int getCallStatus() {
        return callStatus;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Overrides the base class accessor, so MessageContent code calling getExtra or setExtra reads
     * and writes this field.
     */
    @Override
    public String getExtra() {
        return extra;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setCallStatus(int callStatus) {
        this.callStatus = callStatus;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    @Override
    public String toString() {
        // Lists only callStatus and duration; extra and sendTime are left out.
        return "CallStatusMessage{" +
                "callStatus=" + callStatus +
                ", duration='" + duration + '\'' +
                '}';
    }
}
