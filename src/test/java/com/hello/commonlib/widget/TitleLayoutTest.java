/*
 * Builds TitleLayout under a plain Application, without the app's test set-up, from three
 * attribute sets and checks the back button: shown with no attributes, hidden once a title is
 * given, and shown again when showback is true beside the title.
 */
package com.hello.commonlib.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.hello.commonlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TitleLayoutTest {

    @Test
    public void titleHidesBackUnlessShowBackIsSet() {
        // A fully set-up activity serves as the layouts' context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // An empty attribute set: no title and no showback.
        TitleLayout untitled = new TitleLayout(activity, Robolectric.buildAttributeSet().build());
        assertEquals(View.VISIBLE, untitled.backButton.getVisibility());

        TitleLayout titled = new TitleLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.titlelayout_title, "Settings").build());
        assertEquals("Settings", titled.getTitleView().getText().toString());
        // A title on its own hides the back button.
        assertEquals(View.GONE, titled.backButton.getVisibility());

        TitleLayout withBack = new TitleLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.titlelayout_title, "Settings")
                .addAttribute(R.attr.titlelayout_showback, "true").build());
        assertEquals(View.VISIBLE, withBack.backButton.getVisibility());
    }
}
