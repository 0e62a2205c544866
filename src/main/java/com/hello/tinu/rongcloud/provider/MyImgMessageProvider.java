/*
 * Shows image messages with an upload progress overlay and a thumbnail whose container is resized
 * and corner-shaped once Glide delivers the picture. Binding uses a local thumbnail file when it
 * exists and otherwise the remote URI; both loads share the same rounded-corner, original-size
 * request options and call measureLayoutParams from onResourceReady, so sizing happens
 * asynchronously after bind returns. The direction flag reaches that callback through a final
 * local. Tapping opens PicturePagerActivity with the whole message.
 */
package com.hello.tinu.rongcloud.provider;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.hello.commonlib.widget.RoundRelativeLayout;
import com.hello.tinu.R;
import com.hello.tinu.rongcloud.PicturePagerActivity;

import app.chat.PrefsManager;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider;
import io.rong.imkit.feature.resend.ResendManager;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.picture.tools.ScreenUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.io.File;
import java.util.List;

public class MyImgMessageProvider extends ImageMessageItemProvider {
    // 缩略图小原图默认大小
    public static int THUMB_COMPRESSED_MIN_SIZE = 120;
    // 缩略图大原图默认大小
    public static int THUMB_COMPRESSED_SIZE = 240;

    // 缩略图大小设置
    public Integer minSize = null;
    public Integer maxSize = null;
    /**
     * Set on every bind; the bind hands its own value to measureLayoutParams, which runs from the
     * Glide callback after later binds may have changed this field.
     */
    public boolean isSender;

    public MyImgMessageProvider(){
        mConfig.showPortrait = false;
    }

    @Override
    public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, ImageMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        isSender = message.getMessage().getMessageDirection().equals(Message.MessageDirection.SEND);
        final boolean sender = isSender;
        final ImageView imageView = holder.getView(R.id.rc_image);
        Uri thumUri = content.getThumUri();
        // progress is shown while uploading, or while a failed message waits for resend
        if (message.getState() != 2
                && (message.getState() != 1 || !ResendManager.getInstance().needResend(message.getMessageId()))) {
            // The overlay is hidden unless the state is 2, or the state is 1 and ResendManager
            // still reports a pending resend for this message id.
            holder.setVisible(R.id.rl_progress, false);
            holder.setVisible(R.id.main_bg, false);
        } else {
            holder.setVisible(R.id.rl_progress, true);
            holder.setVisible(R.id.main_bg, true);
            // Progress text is the raw number plus a percent sign, so 45 becomes 45%.
            holder.setText(R.id.tv_progress, message.getProgress() + "%");
        }
        // Corners are rounded by 1 dp in pixels, and SIZE_ORIGINAL makes Glide decode at the
        // image's own pixel size instead of the view's size.
        RequestOptions thumnailRequestOptions = RequestOptions
                .bitmapTransform(new RoundedCorners(ScreenUtils.dip2px(IMCenter.getInstance().getContext(), 1)))
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

        // The local thumbnail is used only when the URI, its path and the file on disk all exist;
        // if any of them is missing, the remote URI is loaded instead.
        if (thumUri != null && thumUri.getPath() != null && new File(thumUri.getPath()).exists()) {
            Glide.with(imageView).load(thumUri.getPath())
                    .apply(thumnailRequestOptions)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            // Returning false lets Glide carry on with its default failure
                            // handling.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false after resizing still lets Glide put the drawable
                            // into imageView.
                            measureLayoutParams(holder.getView(R.id.rl_content), resource, sender);
                            return false;
                        }
                    }).into(imageView);
        } else {
            Glide.with(imageView)
                    .load(content.getRemoteUri()).apply(thumnailRequestOptions)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            measureLayoutParams(holder.getView(R.id.rl_content), resource, sender);
                            return false;
                        }
                    }).into(imageView);
        }




    }

    private void measureLayoutParams(View rcImageLayout, Drawable rcImage, boolean isSender) {
        // The rl_content view must be a RoundRelativeLayout, or this cast throws.
        RoundRelativeLayout imgLayout = (RoundRelativeLayout) rcImageLayout;

        // The size is fixed at 160 dp high and THUMB_COMPRESSED_SIZE / 2 dp wide, which is 120 dp
        // with the default of 240; on a density-2 screen that is about 320 by 240 pixels.
        int imgHeight = ScreenUtils.dip2px(imgLayout.getContext(), 160);
        int imgWidth = THUMB_COMPRESSED_SIZE;
        ViewGroup.LayoutParams params = imgLayout.getLayoutParams();
        params.height = imgHeight;
        params.width = ScreenUtils.dip2px(imgLayout.getContext(), imgWidth/2);

        // Right-to-left is read from the stored CURRENT_LANGUAGE preference, which defaults to en,
        // and only ar counts; the device locale is not consulted.
        String currentLanguage = PrefsManager.getInstance().getStringWithDefault("CURRENT_LANGUAGE", "en");
        boolean isRtl = "ar".equals(currentLanguage);

        // Sent images flag the right half in left-to-right layouts and the left half in Arabic;
        // received images take the opposite half.
        if (isSender) {
            imgLayout.cornerRadius = 16.0F;
            imgLayout.rightHalf = !isRtl;
            imgLayout.leftHalf = isRtl;
            imgLayout.requestLayout();
        } else {
            imgLayout.cornerRadius = 16.0F;
            imgLayout.rightHalf = isRtl;
            imgLayout.leftHalf = !isRtl;
            imgLayout.requestLayout();
        }
        // Setting params last applies the new height and width together with the corner flags.
        imgLayout.setLayoutParams(params);
    }

    @Override
    public boolean onItemClick(ViewHolder viewHolder, ImageMessage messageContent, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // The full Message goes into the message extra; returning true reports the tap as handled.
        Intent intent = new Intent(viewHolder.getContext(), PicturePagerActivity.class);
        intent.putExtra("message", uiMessage.getMessage());
        viewHolder.getContext().startActivity(intent);
        return true;
    }
}
