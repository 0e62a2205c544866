// Stand-in for RongCloud IM (io.rong.imkit.config): the message list's item providers (text,
// image and HQ voice built in; the app adds its own) and the one-line summary of a message, taken
// from its provider. A message no provider takes shows its object name.
package io.rong.imkit.config;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spannable;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.conversation.messgelist.provider.HQVoiceMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ProviderManager;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class ConversationConfig {
    /** Whether the picture picker offers videos too. */
    public boolean rc_media_selector_contain_video = true;

    private final ProviderManager<UiMessage> providers = new ProviderManager<>(new IViewProvider<UiMessage>() {
        @Override
        public boolean isItemViewType(UiMessage item) {
            return true;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(parent.getContext(), new TextView(parent.getContext()));
        }

        @Override
        public void bindViewHolder(ViewHolder holder, UiMessage item, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
            ((TextView) holder.itemView).setText(item.getMessage().getObjectName());
        }
    });

    public ConversationConfig() {
        providers.addProvider(new TextMessageItemProvider());
        providers.addProvider(new ImageMessageItemProvider());
        providers.addProvider(new HQVoiceMessageItemProvider());
    }

    public ProviderManager<UiMessage> getMessageListProvider() {
        return providers;
    }

    public void addMessageProvider(IMessageProvider<?> provider) {
        providers.addProvider(provider);
    }

    public void replaceMessageProvider(Class<?> oldProviderClass, IMessageProvider<?> provider) {
        providers.replaceProvider(oldProviderClass, provider);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Spannable getMessageSummary(Context context, MessageContent content) {
        if (content == null) return new SpannableString("");
        for (IViewProvider<UiMessage> p : providers.getProviders()) {
            if (p instanceof IMessageProvider && ((IMessageProvider) p).isMessageViewType(content)) {
                Spannable s = ((IMessageProvider) p).getSummarySpannable(context, content);
                return s == null ? new SpannableString("") : s;
            }
        }
        return new SpannableString(MessageContent.objectNameOf(content.getClass()));
    }
}
