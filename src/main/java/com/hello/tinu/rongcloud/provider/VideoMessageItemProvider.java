/*
 * Renders video chat messages as a rounded cover thumbnail with upload-progress indicators, and
 * opens a player screen when one is tapped. The message list calls isMessageViewType to route
 * VideoMessage content here, onCreateMessageContentViewHolder to inflate the item, and
 * bindMessageContentViewHolder on every rebind. Binding also asks the shared video proxy cache to
 * preload links that are not cached yet. A tap passes through status and permission checks before
 * launching PlayVideoActivity with the link. The private sizing and duration helpers share the
 * static minShortSideSize.
 */
package com.hello.tinu.rongcloud.provider;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.danikula.videocache.HttpProxyCacheServer;
import com.hello.commonlib.base.BaseApplication;
import com.hello.commonlib.bean.msg.VideoMessage;
import com.hello.tinu.R;
import com.hello.tinu.activity.PlayVideoActivity;

import app.common.CommonUtils;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.feature.resend.ResendManager;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.picture.tools.ScreenUtils;
import io.rong.imkit.utils.PermissionCheckUtil;
import io.rong.imkit.utils.RongOperationPermissionUtils;
import io.rong.imkit.widget.CircleProgressView;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class VideoMessageItemProvider extends BaseMessageItemProvider<VideoMessage> {

    /**
     * Static, so it is shared by every instance; measureLayoutParams fills it once with 140dp in
     * pixels on first use and reuses that value afterwards.
     */
    public static Integer minShortSideSize;

    /**
     * The base config's portrait, bubble and progress are switched off because this item draws its
     * own thumbnail and its own progress views.
     */
    public VideoMessageItemProvider() {
        this.mConfig.showPortrait = false;
        this.mConfig.showContentBubble = false;
        this.mConfig.showProgress = false;
    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        // Only VideoMessage content is claimed, so other message types go to other providers.
        return messageContent instanceof VideoMessage;
    }

    @Override
    public ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_sight_message, parent, false);
        return new ViewHolder(view.getContext(), view);
    }

    @Override
    public void bindMessageContentViewHolder(
            ViewHolder holder,
            ViewHolder parentHolder,
            VideoMessage content,
            UiMessage message,
            int position,
            List<UiMessage> list,
            IViewProviderListener<UiMessage> listener) {
        // Progress and send status together pick which of the three indicator views is visible
        // further down.
        int progress = message.getProgress();
        Message.SentStatus sentStatus = message.getMessage().getSentStatus();
        holder.setVisible(R.id.rc_sight_thumb, true);

        // With no cover URL no load is started, and the thumbnail view keeps whatever it showed
        // before.
        if (content.getCoverImage() != null && !content.getCoverImage().isEmpty()) {

            ImageView imageView = holder.getView(R.id.rc_sight_thumb);

            // Corners are rounded by 6dp, the decode is capped at 300x300, and results are cached
            // on disk but not in memory; lock() stops these options from being changed later.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dip2px(holder.getContext(), 6)))
                    .override(300, 300)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .lock();

            // Loading through the application instance ties the request to the app's lifetime
            // rather than to the hosting activity's lifecycle.
            Glide.with(BaseApplication.getInstance())
                    .asBitmap()
                    .load(content.getCoverImage())
                    .apply(requestOptions)
                    .into(imageView);
        }

        // Only links the proxy has not cached yet are handed to CommonUtils.preload, using the
        // proxy URL so the download goes through the same cache.
        HttpProxyCacheServer pCacheServer = BaseApplication.getProxy(holder.getContext());
        if (!content.getLink().isEmpty() && !pCacheServer.isCached(content.getLink())) {
            String proxyUrl = pCacheServer.getProxyUrl(content.getLink());
            CommonUtils.preload(proxyUrl);
        }


        CircleProgressView progressBar = holder.getView(R.id.rc_sight_progress);
        final ProgressBar compressVideoBar = holder.getView(R.id.compressVideoBar);
        // Progress strictly between 0 and 100 shows the circular bar; 0 or 100 falls through to
        // the status checks, e.g. 45 shows the circle at 45% while 100 does not.
        if (progress > 0 && progress < 100) {
            progressBar.setProgress(progress, true);
            holder.setVisible(R.id.rc_sight_tag, false);
            progressBar.setVisibility(View.VISIBLE);
            compressVideoBar.setVisibility(View.GONE);
        } else {
            // While sending, or after a failure the resend manager will retry, the indeterminate
            // compress bar stands in for progress.
            if (sentStatus.equals(Message.SentStatus.SENDING)) {
                holder.setVisible(R.id.rc_sight_tag, false);
                progressBar.setVisibility(View.GONE);
                compressVideoBar.setVisibility(View.VISIBLE);
            } else if (sentStatus.equals(Message.SentStatus.FAILED)
                    && ResendManager.getInstance().needResend(message.getMessage().getMessageId())) {
                holder.setVisible(R.id.rc_sight_tag, false);
                progressBar.setVisibility(View.GONE);
                compressVideoBar.setVisibility(View.VISIBLE);
            } else {
                // Every other case, such as sent or failed with no pending resend, hides both bars
                // and shows the rc_sight_tag view.
                holder.setVisible(R.id.rc_sight_tag, true);
                progressBar.setVisibility(View.GONE);
                compressVideoBar.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public Spannable getSummarySpannable(Context context, VideoMessage messageContent) {
        // The summary is the same fixed string for every video, whatever its content.
        return new SpannableString(context.getString(R.string.msg_typ_videos));
    }

    @Override
    public boolean onItemClick(
            final ViewHolder holder,
            final VideoMessage content,
            final UiMessage message,
            int position,
            List<UiMessage> list,
            IViewProviderListener<UiMessage> listener) {

        // Returning false only for null content lets the click fall through; every later exit
        // returns true, consuming the click.
        if (content == null) {
            return false;
        }
        // Taps on a message that is still sending are swallowed without action.
        if (Message.SentStatus.SENDING.equals(message.getSentStatus())) {
            return true;
        }

        // If RongCloud reports media operations as not permitted, the tap is consumed and nothing
        // opens.
        if (!RongOperationPermissionUtils.isMediaOperationPermit(holder.getContext())) {
            return true;
        }

        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // When storage permission is missing it is requested with code 100 and the tap stops
        // there, so the user must tap again after granting; the cast requires the holder's context
        // to be an Activity.
        if (!PermissionCheckUtil.checkPermissions(holder.getContext(), permissions)) {
            PermissionCheckUtil.requestPermissions((Activity) holder.getContext(),
                    permissions, 100);
            return true;
        }


        // The player receives only the video link, under the extra key "INTENT_DATA".
        Intent intentPlayVideoActivity = new Intent(holder.getContext(), PlayVideoActivity.class);
        intentPlayVideoActivity.putExtra("INTENT_DATA", content.getLink());
        holder.getContext().startActivity(intentPlayVideoActivity);

        return true;
    }

    /*
     * Set the view's layoutParams to fit the drawable
     * */
    private void measureLayoutParams(View view, Drawable drawable) {
        float w = drawable.getIntrinsicWidth();
        float h = drawable.getIntrinsicHeight();

        // Measure the size of the layout to be displayed
        if (minShortSideSize == null) {
            // Computed once from the first view's density and kept in the static field for all
            // later calls.
            minShortSideSize = ScreenUtils.dip2px(view.getContext(), 140);
        }

        if (minShortSideSize > 0) {
            // The limit is applied to the longer side: e.g. with a limit of 420px, an 800x400
            // drawable gives scale 2 and becomes 420x210.
            if (w >= minShortSideSize || h >= minShortSideSize) {
                // If the image is larger than the minimum side length, it will be fixed to the specified side length
                float scale = w / h;
                int newW;
                int newH;
                if (scale > 1) {
                    newW = minShortSideSize;
                    newH = (int) (newW / scale);
                    // The other side never drops below 100px: a 100x1000 drawable with a 420px
                    // limit would give 420 by 42, and is widened to 420 by 100.
                    newH = newH < 100 ? 100 : newH;
                } else {
                    newH = minShortSideSize;
                    newW = (int) (newH * scale);
                    newW = newW < 100 ? 100 : newW;
                }

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = newW;
                layoutParams.height = newH;
                view.setLayoutParams(layoutParams);
            } else {
                // If size is less than minShortSideSize, display the original image
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Drawables smaller than the limit on both sides keep their intrinsic size, e.g.
                // 300x200 stays 300x200.
                layoutParams.width = (int) w;
                layoutParams.height = (int) h;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Pads 0 to 9 to two digits ("7" becomes "07"); negative values and values of 10 or more are
     * returned as plain numbers, e.g. 123 stays "123".
     */
    private String unitFormat(int i) {
        String retStr;
        if (i >= 0 && i < 10) {
            retStr = "0" + i;
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /*
     * Format video duration
     * */
    private String getSightDuration(
            int duration) {
        // Durations are in seconds; zero or negative gives "00:00".
        if (duration <= 0) {
            return "00:00";
        }
        int allTime = duration;
        //Minutes
        int length = allTime / 60;
        // Under an hour the format is mm:ss, e.g. 75 seconds gives 1 minute and 15 seconds,
        // "01:15".
        if (length < 60) {
            //Seconds
            return unitFormat(length) + ":" + unitFormat(allTime % 60);
        } else {
            // At 100 hours or more (length of 6000 minutes or above) the text is capped at
            // "99:59:59".
            if (length / 60 > 99) {
                return "99:59:59";
            }
            //Minutes
            int lengthM = length % 60;
            //Hour
            int lengthH = length / 60;
            // Seconds are what remain after whole hours and minutes: 3725 gives 1 hour, 2 minutes,
            // 3725 - 3600 - 120 = 5, so "01:02:05".
            int lengthS = allTime - (60 * 60 * lengthH) - (60 * lengthM);
            return unitFormat(lengthH) + ":" + unitFormat(lengthM) + ":" + unitFormat(lengthS);
        }
    }

}
