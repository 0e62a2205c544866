/*
 * Carries a video string and its thumbnail string and makes them Parcelable so they can travel in
 * an Intent or Bundle. writeToParcel writes the video first and the thumbnail second, and the
 * Parcel constructor reads them back in that same order, so the two must change together.
 */
package com.hello.tinu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoFile implements Parcelable {
    public String videoUrl;
    public String videoThumb;

    public VideoFile(String videoUrl, String videoThumb) {
        this.videoUrl = videoUrl;
        this.videoThumb = videoThumb;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoUrl);
        dest.writeString(this.videoThumb);
    }

    public VideoFile(Parcel in) {
        this.videoUrl = in.readString();
        this.videoThumb = in.readString();
    }

    /**
     * CREATOR is the static field the Android framework looks up to rebuild instances from a
     * Parcel; it delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<VideoFile> CREATOR = new Parcelable.Creator<VideoFile>() {
        @Override
        public VideoFile createFromParcel(Parcel source) {
            return new VideoFile(source);
        }

        @Override
        public VideoFile[] newArray(int size) {
            return new VideoFile[size];
        }
    };
}
