package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class DismissAnimatorListener extends AnimatorListenerAdapter {
    public final ConversationRouter host;
    public final View view;

    public DismissAnimatorListener(ConversationRouter transformer, View view) {
        this.host = transformer;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Removing only after the animation ends keeps the view visible while it animates out. It
        // must be a child of the decor root view.
        super.onAnimationEnd(animation);
        ViewGroup rootView = (ViewGroup) host.activity.getWindow().getDecorView().getRootView();
        rootView.removeView(view);
    }
}
