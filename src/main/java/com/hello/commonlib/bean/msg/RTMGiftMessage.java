/*
 * Holds one gift event as plain fields with getters and setters and no logic: a time value,
 * content, event, image, message id, request and an isRongCloud flag. RtmMessage wraps one
 * instance of it.
 */
package com.hello.commonlib.bean.msg;

public class RTMGiftMessage {

    public long time;
    public String content;
    public String event;
    public String image;
    public String messageID;
    public String request;
    /**
     * Kept as a String, not a boolean, so any text is accepted and no conversion happens.
     */
    public String isRongCloud;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getIsRongCloud() {
        return isRongCloud;
    }

    public void setIsRongCloud(String isRongCloud) {
        this.isRongCloud = isRongCloud;
    }
}
