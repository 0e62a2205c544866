// Stand-in for RongCloud IM (io.rong.imkit.conversation.messgelist.provider): draws a SightMessage
// (rc_item_sight_message): a frame of the video, a play mark, a spinner while it is sent; a click
// opens the video in whatever app views video. Summary "[Video]".
package io.rong.imkit.conversation.messgelist.provider;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hello.commonlib.R;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.SightMessage;

import java.util.List;

public class SightMessageItemProvider extends BaseMessageItemProvider<SightMessage> {
    public SightMessageItemProvider() {
        mConfig.showContentBubble = false;
        mConfig.showProgress = false;
    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof SightMessage;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_sight_message, parent, false));
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, SightMessage sight, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        boolean sending = uiMessage.getState() == UiMessage.STATE_PROGRESS;
        holder.setVisible(R.id.compressVideoBar, sending);
        holder.setVisible(R.id.rc_sight_tag, !sending);
        // This stub never draws the video's length. The kit shows it on the thumbnail.
        Glide.with(holder.getContext()).load(sight.getMediaUrl()).into((ImageView) holder.getView(R.id.rc_sight_thumb));
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, SightMessage sight, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        Uri uri = sight.getMediaUrl();
        if (uri == null) return false;
        try {
            holder.getContext().startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*"));
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }

    @Override
    public Spannable getSummarySpannable(Context context, SightMessage sight) {
        return new SpannableString("[Video]");
    }
}
