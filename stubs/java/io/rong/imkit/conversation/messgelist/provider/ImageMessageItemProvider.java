// Stand-in for RongCloud IM (io.rong.imkit.conversation.messgelist.provider): draws an ImageMessage
// (rc_image_message_item): the picture, with a progress mask while it is sent; summary "[Image]".
// No picture viewer of the kit's own: a click does nothing unless the app handles it.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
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
import io.rong.message.ImageMessage;

import java.util.List;

public class ImageMessageItemProvider extends BaseMessageItemProvider<ImageMessage> {
    public ImageMessageItemProvider() {
        mConfig.showContentBubble = false;
    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof ImageMessage;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_image_message_item, parent, false));
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, ImageMessage image, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        boolean sending = uiMessage.getState() == UiMessage.STATE_PROGRESS;
        holder.setVisible(R.id.rl_progress, sending);
        holder.setVisible(R.id.main_bg, sending);
        holder.setText(R.id.tv_progress, uiMessage.getProgress() + "%");
        Uri uri = image.getThumUri() != null ? image.getThumUri() : image.getRemoteUri();
        Glide.with(holder.getContext()).load(uri).into((ImageView) holder.getView(R.id.rc_image));
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, ImageMessage image, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return false;
    }

    @Override
    public Spannable getSummarySpannable(Context context, ImageMessage image) {
        return new SpannableString("[Image]");
    }
}
