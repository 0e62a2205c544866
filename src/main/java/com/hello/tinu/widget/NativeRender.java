/*
 * Renders native ads for the ATNativeAdRenderer interface. createView inflates one advert layout,
 * keeps it, and detaches it from any previous parent before handing it out again. renderAdView
 * then fills that view with one ad's media, icon, ad-choice logo, title, description and
 * call-to-action text, and rebuilds mClickView. The caller reads that list through getClickView,
 * so the list always reflects the most recently rendered ad.
 */
package com.hello.tinu.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.hello.tinu.R;
import com.hello.tinu.utils.MyUtils;

import app.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class NativeRender implements ATNativeAdRenderer<CustomNativeAd> {
    public Context mContext;
    /**
     * Inflated once and reused by every createView call, so one renderer shows one ad view at a
     * time.
     */
    public View mDevelopView;
    /**
     * Cleared at the start of each render, then refilled with the views the caller should make
     * clickable.
     */
    public List<View> mClickView = new ArrayList<>();
    /**
     * Compared with a fixed literal in renderAdView to decide whether the media area gets rounded
     * corners.
     */
    public String id;

    public NativeRender(Context context, String id) {
        this.mContext = context;
        this.id = id;
    }


    @Override
    public View createView(Context context, int networkType) {
        if (mDevelopView == null) {
            // It is inflated with no root, so it has no parent until the ad framework adds it
            // somewhere.
            mDevelopView = LayoutInflater.from(context).inflate(R.layout.layout_advert, null);
        }
        // A view can have only one parent, so reattaching it elsewhere without removing it first
        // would throw IllegalStateException.
        if (mDevelopView.getParent() != null) {
            ((ViewGroup) mDevelopView.getParent()).removeView(mDevelopView);
        }
        return mDevelopView;
    }

    public List<View> getClickView() {
        return mClickView;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd customNativeAd) {
        mClickView.clear();
        FrameLayout fl_image = view.findViewById(R.id.native_ad_image);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_desc = view.findViewById(R.id.tv_desc);
        TextView install_btn = view.findViewById(R.id.native_ad_install_btn);
        RelativeLayout rl_advert = view.findViewById(R.id.rl_advert);
        FrameLayout fl_native_image = view.findViewById(R.id.native_ad_content_image_area);
        ATNativeImageView logoLayout = view.findViewById(R.id.native_ad_logo);
        View iconView = customNativeAd.getAdIconView();
        ATNativeImageView native_icon = new ATNativeImageView(mContext);
        // The previous ad's media is removed before the new ad's media or fallback image is added.
        fl_native_image.removeAllViews();
        // The container's current width is passed in, which is 0 if the layout has not been
        // measured yet.
        View adMediaView = customNativeAd.getAdMediaView(fl_native_image, fl_native_image.getWidth());

        if (adMediaView != null) {
            // The media view is detached for the same single-parent reason as in createView.
            if (adMediaView.getParent() != null) {
                ((ViewGroup) adMediaView.getParent()).removeView(adMediaView);
            }
            // The media is full width with a fixed height: 75 dp converted to pixels for this
            // screen's density.
            fl_native_image.addView(adMediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(mContext, 75f)));
        } else {
            // When the ad has no media view, a static main image loaded from its URL fills the
            // same 75 dp area.
            ATNativeImageView native_image = new ATNativeImageView(mContext);
            native_image.setImage(customNativeAd.getMainImageUrl());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(mContext, 75f));
            native_image.setLayoutParams(layoutParams);
            fl_native_image.addView(native_image, layoutParams);
        }
        // The 12 dp rounding applies for every id except this one literal.
        if (!"b62c442e75ee89".equals(id)) {
            MyUtils.setRound(fl_native_image, CommonUtils.dp2px(mContext, 12f));
        }
        // If the ad gives no icon view, one is loaded from the icon URL and made clickable. A
        // provided icon view is added but not put in the click list. The previous ad's icon is
        // removed first.
        fl_image.removeAllViews();
        if (iconView == null) {
            fl_image.addView(native_icon);
            native_icon.setImage(customNativeAd.getIconImageUrl());
            mClickView.add(native_icon);
        } else {
            fl_image.addView(iconView);
        }
        MyUtils.setRound(native_icon, CommonUtils.dp2px(mContext, 45f));

        // The ad-choice logo is shown only when the ad gives a non-empty URL. Otherwise it is
        // hidden, so a previous ad's logo does not stay on the reused view.
        if (!TextUtils.isEmpty(customNativeAd.getAdChoiceIconUrl())) {
            logoLayout.setImage(customNativeAd.getAdChoiceIconUrl());
            logoLayout.setVisibility(View.VISIBLE);
        } else {
            logoLayout.setVisibility(View.GONE);
        }


        tv_title.setText(customNativeAd.getTitle());

        tv_desc.setText(customNativeAd.getDescriptionText());

        install_btn.setText(customNativeAd.getCallToActionText());

        // The click list ends up in this order: the built icon (only when the ad gave no icon
        // view), then the container, title, description and button.
        mClickView.add(rl_advert);
        mClickView.add(tv_title);
        mClickView.add(tv_desc);
        mClickView.add(install_btn);

    }
}
