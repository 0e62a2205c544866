/*
 * One test that boots the whole app against the shared backend with settings read from system
 * properties, then prints the screens reached and writes the final one to a PNG.
 */
package com.hello.tinu;

import android.app.Activity;

import com.hello.commonlib.http.BackendTestBase;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * README's start command: the stand-in backend on this machine, then the app booted from its
 * launcher activity under Robolectric, its own MyApplication included. It prints each screen it
 * reaches and saves a PNG of the last one under target/. -Dstart.email=ADDRESS signs in with an
 * e-mail code first, so the app starts with a stored token. Before the app starts, the run plays
 * the Play Console: Play's billing stand-in gets the backend's Google products at their prices.
 */
@Config(application = MyApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun extends BackendTestBase {

    @Test
    public void start() throws Exception {
        String email = System.getProperty("start.email", "");
        // An empty start.email, the default, skips the login, so the app starts signed out.
        if (!email.isEmpty()) login(email);
        priceGoogleProducts();
        AppDriver driver = new AppDriver();
        driver.launch();
        // start.millis, 5000 by default, bounds how long the run follows screens.
        Activity shown = driver.follow(Long.getLong("start.millis", 5000));
        for (Activity reached : driver.reached) System.out.println("reached: " + reached.getClass().getName());
        // The file is named after the last screen, such as target/start-LoginActivity.png.
        File png = new File("target/start-" + shown.getClass().getSimpleName() + ".png");
        driver.screenshot(png);
        System.out.println("screen: " + png.getAbsolutePath());
    }
}
