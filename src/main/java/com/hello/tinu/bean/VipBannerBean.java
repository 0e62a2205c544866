/*
 * A plain holder for one banner page, filled once by the constructor; the fields are public, so
 * the getters are just another way to read them.
 */
package com.hello.tinu.bean;

/**
 * One page of the VIP benefit banner: an image resource, a title and a description.
 */
public class VipBannerBean {

    public int img;
    public String title;
    public String desc;

    public VipBannerBean(int img, String title, String desc) {
        this.img = img;
        this.title = title;
        this.desc = desc;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
