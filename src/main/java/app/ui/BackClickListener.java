/*
 * Click listener that finishes the host screen when the stored context is an Activity; with any
 * other context, a click does nothing.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.hello.commonlib.widget.TitleLayout;

public class BackClickListener implements View.OnClickListener {
    public final TitleLayout titleLayout;
    public final Context context ;

    public BackClickListener(TitleLayout titleLayout, Context context) {
        this.titleLayout = titleLayout;
        this.context = context ;
    }

    @Override
    public void onClick(View v) {
        if (context instanceof Activity) {
            ((Activity)context).finish();
        }
    }
}
