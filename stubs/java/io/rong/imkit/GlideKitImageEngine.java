// Stand-in for RongCloud IM (io.rong.imkit): the kit's image engine: portraits through Glide, with
// rc_default_portrait when there is none.
package io.rong.imkit;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hello.commonlib.R;

import io.rong.imlib.model.Conversation;

public class GlideKitImageEngine {
    public void loadConversationListPortrait(Context context, String url, ImageView imageView, Conversation conversation) {
        loadPortrait(context, url, imageView);
    }

    public static void loadPortrait(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.rc_default_portrait);
            return;
        }
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform().placeholder(R.drawable.rc_default_portrait)).into(imageView);
    }
}
