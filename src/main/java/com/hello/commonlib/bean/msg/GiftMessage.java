/*
 * Carries a gift message: text content, quantity, gift id and name, image URL, send time, a touid
 * value and optional sender UserInfo. encode and the byte[] constructor turn it into and out of
 * UTF-8 JSON keyed by field name. writeToParcel and the Parcel constructor copy the same fields
 * through a Parcel in one fixed order, and CREATOR rebuilds instances from a Parcel.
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

@MessageTag(value = "RC:GiftMsg", flag = 3)

public class GiftMessage extends MessageContent {
    public String content;
    public int quantity;
    public int giftId;
    public int touid;
    public String sendTime;
    public String giftName;
    public String imageUrl;

    /**
     * Every field except imageUrl is set only when its key is present, leaving 0 or null
     * otherwise.
     */
    public GiftMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content"))
                setContent(jsonObj.optString("content"));
            if (jsonObj.has("quantity")) {
                setQuantity(jsonObj.optInt("quantity"));
            }
            if (jsonObj.has("giftId")) {
                setGiftId(jsonObj.optInt("giftId"));
            }
            if (jsonObj.has("touid")) {
                setTouid(jsonObj.optInt("touid"));
            }
            if (jsonObj.has("sendTime")) {
                setSendTime(jsonObj.optString("sendTime"));
            }
            if (jsonObj.has("giftName")) {
                setGiftName(jsonObj.optString("giftName"));
            }
            // Read without a presence check: optString yields an empty string for a missing key,
            // so imageUrl stays null here only if parsing failed earlier.
            setImageUrl(jsonObj.optString("imageUrl"));
            if (jsonObj.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
        } catch (JSONException e) {
            // A JSONException, for example from a user value that is not an object, is printed;
            // fields set before it keep their values.
            e.printStackTrace();
        }
    }

    public static final Creator<GiftMessage> CREATOR = new Creator<GiftMessage>() {
        @Override
        public GiftMessage createFromParcel(Parcel source) {
            return new GiftMessage(source);
        }

        @Override
        public GiftMessage[] newArray(int size) {
            return new GiftMessage[size];
        }
    };

    public GiftMessage() {

    }


    /**
     * Reads content, quantity, touid, giftId, send time, gift name, image URL and user info in
     * exactly the order writeToParcel writes them; swapping the two middle int reads would
     * silently exchange touid and giftId.
     */
    public GiftMessage(Parcel in) {
        setContent(in.readString());
        setQuantity(in.readInt());
        setTouid(in.readInt());
        setGiftId(in.readInt());
        setSendTime(in.readString());
        setGiftName(in.readString());
        setImageUrl(in.readString());
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getContent());
        dest.writeInt(getQuantity());
        dest.writeInt(getTouid());
        dest.writeInt(getGiftId());
        dest.writeString(getSendTime());
        dest.writeString(getGiftName());
        dest.writeString(getImageUrl());
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        // A null string getter removes its key, so a null content or giftName comes back null,
        // while a null imageUrl comes back as an empty string.
        try {
            jsonObj.put("content", getContent());
            jsonObj.put("quantity", getQuantity());
            jsonObj.put("touid", getTouid());
            jsonObj.put("giftId", getGiftId());
            jsonObj.put("sendTime", getSendTime());
            jsonObj.put("giftName", getGiftName());
            jsonObj.put("imageUrl", getImageUrl());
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

        // Returned only if UTF-8 encoding throws.
        return null;
    }

    public String getContent() {
        return content;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSendTime() {
        return sendTime;
    }

    public int getTouid() {
        return touid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setTouid(int touid) {
        this.touid = touid;
    }

    @Override
    public String toString() {
        // Includes every field except the user info.
        return "GiftMessage{" +
                "content='" + content + '\'' +
                ", quantity=" + quantity +
                ", giftId=" + giftId +
                ", touid=" + touid +
                ", sendTime='" + sendTime + '\'' +
                ", giftName='" + giftName + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
