/*
 * Builds a list of image URIs from the conversation's stored messages, then pages through them
 * with a ViewPager whose pages are plain ImageViews loaded by Glide. The "message" extra must be
 * present and hold an ImageMessage, since it supplies the conversation, the start page and the
 * fallback image. Pages are created and removed as the pager scrolls, and the list never changes
 * after initView.
 */
package com.hello.tinu.rongcloud;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.hello.commonlib.base.BaseActivity;
import com.hello.tinu.R;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/**
 * Full-screen pictures of a chat: every image message of the conversation of the "message" extra,
 * oldest first, opened at that message. A tap closes it.
 */
public class PicturePagerActivity extends BaseActivity {
    public final List<Uri> images = new ArrayList<>();

    @Override
    public void setUpContentView() {
        setContentView(R.layout.activity_picture_pager);
    }

    @Override
    public void initView() {
        super.initView();
        Message message = getIntent().getParcelableExtra("message");
        int current = 0;
        // Reads the messages for the conversation type and target id of the opened message; only
        // ImageMessage contents are kept.
        for (Message m : RongIMClient.getInstance().getMessages(message.getConversationType(), message.getTargetId())) {
            if (m.getContent() instanceof ImageMessage) {
                // The index is taken before the add, so it is the position this image will get;
                // e.g. with two images already collected, a match gives current 2. If the message
                // is not found, current stays 0.
                if (m.getMessageId() == message.getMessageId()) current = images.size();
                images.add(uriOf((ImageMessage) m.getContent()));
            }
        }
        // With no stored image messages, the opened message alone is shown, so the pager is never
        // empty.
        if (images.isEmpty()) images.add(uriOf((ImageMessage) message.getContent()));
        ViewPager pager = findViewById(R.id.vp_picture);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is the
                // test.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Tapping anywhere on a picture closes the screen.
                image.setOnClickListener(v -> finish());
                Glide.with(image).load(images.get(position)).into(image);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the view that instantiateItem added, so only the pages the pager keeps
                // stay attached.
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(current);
    }

    private static Uri uriOf(ImageMessage image) {
        // Uses the remote URI when the message has one, otherwise its thumbnail URI.
        return image.getRemoteUri() != null ? image.getRemoteUri() : image.getThumUri();
    }
}
