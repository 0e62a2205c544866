/*
 * Carries a clip link and cover image with the sender's info. encode writes them as UTF-8 JSON for
 * the byte[] constructor to read back, and writeToParcel writes them in a fixed order for the
 * Parcel constructor. Keys and field order must match between each writer and its reader.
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
 * A video sent in a chat: the link of the clip and its cover image.
 */
@MessageTag(value = "RC:VideoMsg", flag = 3)
public class VideoMessage extends MessageContent {
    public String link;
    public String coverImage;

    public VideoMessage() {
    }

    public VideoMessage(byte[] data) {
        try {
            // A parse error is printed and leaves link and coverImage null; absent keys give ""
            // instead.
            JSONObject jsonObj = new JSONObject(new String(data, StandardCharsets.UTF_8));
            link = jsonObj.optString("link");
            coverImage = jsonObj.optString("coverImage");
            // User info is read only when the sender's info was encoded.
            if (jsonObj.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public VideoMessage(Parcel in) {
        // Same order as writeToParcel: link, coverImage, then the user info; reordering one side
        // shifts every field.
        link = in.readString();
        coverImage = in.readString();
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static final Creator<VideoMessage> CREATOR = new Creator<VideoMessage>() {
        @Override
        public VideoMessage createFromParcel(Parcel source) {
            return new VideoMessage(source);
        }

        @Override
        public VideoMessage[] newArray(int size) {
            return new VideoMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(link);
        dest.writeString(coverImage);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // A null link or cover is dropped from the JSON by org.json and decodes back as "".
            jsonObj.put("link", link);
            jsonObj.put("coverImage", coverImage);
            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getLink() {
        return link;
    }

    public String getCoverImage() {
        return coverImage;
    }
}
