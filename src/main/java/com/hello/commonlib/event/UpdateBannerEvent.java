package com.hello.commonlib.event;

/** Banners should reload. */
public class UpdateBannerEvent {
}
