/*
 * Shows one image full screen, loaded by Glide from the URL in the INTENT_DATA extra, with a
 * loading indicator that stays up until the load succeeds or fails. The URL is read in initView
 * and used in initData, so initView must run first. Tapping ll_img closes the screen.
 */
package com.hello.tinu.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.hello.commonlib.base.BaseActivity;
import com.hello.tinu.R;

import app.common.CommonUtils;

import io.rong.imkit.IMCenter;
import io.rong.imkit.picture.tools.ScreenUtils;

public class PictureActivity extends BaseActivity {
    @BindView(R.id.image)
    public ImageView imageView;
    public String url;

    @Override
    public void initData() {
        super.initData();
        // The corner radius is 6 dp converted to pixels for this screen; SIZE_ORIGINAL in both
        // dimensions makes Glide decode at the image's own size instead of the ImageView's.
        RequestOptions override = RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dip2px(IMCenter.getInstance().getContext(), 6.0f))).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        CommonUtils.showLoading(this);
        Glide.with(this.imageView).load(this.url).apply(override).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                CommonUtils.dismissLoading();
                // Returning false from either callback leaves Glide to finish the request as
                // usual; the listener only hides the loading indicator.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                CommonUtils.dismissLoading();
                return false;
            }
        }).into(this.imageView);
    }

    @Override
    public void initView() {
        super.initView();
        this.url = getIntent().getStringExtra("INTENT_DATA");
    }

    @OnClick({R.id.ll_img})
    public void onClick() {
        finish();
    }

    @Override
    public void setUpContentView() {
        setContentView(R.layout.activity_picture);
    }
}
