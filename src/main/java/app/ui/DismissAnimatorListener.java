/*
 * When an animation ends, removes the given view from the root view of the router's activity
 * window, so a view added there disappears once its animation finishes.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class DismissAnimatorListener extends AnimatorListenerAdapter {
    public final ConversationRouter router;
    public final View view;

    public DismissAnimatorListener(ConversationRouter router, View view) {
        this.router = router;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The root is reached through the router, so the router's activity must still be set when
        // the animation ends.
        ViewGroup rootView = (ViewGroup) router.activity.getWindow().getDecorView().getRootView();
        rootView.removeView(view);
    }
}
