/*
 * Holder that groups a context with a dialog and an animation; callers assign the last two after
 * construction.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;

public class DialogHolder {

    public Dialog dialog ;
    public Context context ;
    public Animation animation ;

    public DialogHolder(Context context) {
        this.context = context;
    }
}
