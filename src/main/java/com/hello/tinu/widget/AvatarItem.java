/*
 * A card-like avatar with a front image (iv) and a back image (iv_match1) stacked in one frame,
 * starting front-up. flipBack and flipFront swap the faces in two 500 ms halves around the Y axis.
 * The visible face turns to edge-on, is hidden, and the other face turns in from -90 degrees.
 * setBackStatus jumps to a face without animation. setImage fills only the front.
 */
package com.hello.tinu.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hello.commonlib.widget.CircleImageViewStroke;
import com.hello.tinu.R;

import app.common.CommonUtils;

public class AvatarItem extends FrameLayout {
    /**
     * Front face; it holds the avatar loaded by setImage.
     */
    public CircleImageViewStroke iv;
    /**
     * Back face; its content comes from the inflated layout, and it stays hidden until a flip or
     * setBackStatus(true).
     */
    public ImageView iv_match1;


    public Context context;

    public AvatarItem(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public AvatarItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public AvatarItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public AvatarItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    /**
     * Every constructor calls this, so both image fields are set before any other method runs. The
     * layout is inflated straight into this frame, which is why findViewById finds the faces.
     */
    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_item_match, this);

        iv = findViewById(R.id.iv);
        iv_match1 = findViewById(R.id.iv_match1);
        iv.setVisibility(VISIBLE);
        iv_match1.setVisibility(GONE);


    }

    /**
     * The whole flip takes 1000 ms: the front turns 0 to 90 degrees, then the back turns -90 to 0
     * degrees.
     */
    public void flipBack() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(iv, "rotationY", 0, 90f);
        ObjectAnimator animBack = ObjectAnimator.ofFloat(iv_match1, "rotationY", -90f, 0);
        animator.setDuration(500);
        animBack.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                iv.setVisibility(GONE);
                // The back is set to animBack's start angle before it is made visible, so it first
                // appears edge-on rather than flat.
                iv_match1.setRotationY(-90f);
                iv_match1.setVisibility(VISIBLE);
                animBack.start();
            }
        });
        animator.start();


    }


    /**
     * Mirror of flipBack: the back turns away, then the front turns in from -90 degrees.
     */
    public void flipFront() {
        // This clears the front's in-plane rotation; its Y rotation is set to -90 degrees below,
        // before it is shown.
        iv.setRotation(0);
        ObjectAnimator animator = ObjectAnimator.ofFloat(iv_match1, "rotationY", 0, 90f);
        ObjectAnimator animBack = ObjectAnimator.ofFloat(iv, "rotationY", -90f, 0);
        animator.setDuration(500);
        animBack.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                iv_match1.setVisibility(GONE);
                iv.setRotationY(-90f);
                iv.setVisibility(VISIBLE);
                animBack.start();

            }
        });
        animator.start();
    }


    /**
     * Jumps to a side without animation: true shows the back, false the front, turned flat even
     * if a flip left it edge-on.
     */
    public void setBackStatus(boolean showBack) {
        if (showBack) {
            iv.setVisibility(GONE);
            iv_match1.setRotationY(0);
            iv_match1.setVisibility(VISIBLE);
        } else {
            iv.setRotationY(0);
            iv.setVisibility(VISIBLE);
            iv_match1.setVisibility(GONE);
        }
    }


    public void setImage(String url) {
        CommonUtils.loadImage(url, iv, true);
    }


}
