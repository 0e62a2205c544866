/*
 * Drives the login screen against the backend: email codes, Google and Facebook results, area
 * choice, bans and the policy links. open resets the saved token and area before each test and
 * builds a new LoginActivity; stopCountdown cancels the email code timer afterwards. The helpers
 * emailDialog, forResult and started perform a tap and collect whatever Login starts or toasts;
 * assertMainOpened then checks that a login handed over to Main and saved its token.
 */
package com.hello.tinu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.hello.commonlib.http.BackendTestBase;
import com.hello.tinu.R;
import com.hello.tinu.bean.EnumBean;
import com.hello.tinu.dialog.BanDialog;
import com.hello.tinu.dialog.EmailDialog;
import com.hello.tinu.dialog.RespectDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.chat.AppUtils;
import app.chat.PrefsManager;
import app.session.UserCache;
import pb.Usertype;

/** The login screen and what it opens, run against the stand-in backend. */
public class LoginScreenTest extends BackendTestBase {
    LoginActivity screen;

    @Before
    public void open() {
        // With the saved token and area removed, Login starts as if the user had never signed in.
        PrefsManager.getInstance().remove("TOKEN");
        PrefsManager.getInstance().remove("AREA_ID");
        AppUtils.lastCheckTime = 0;
        screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void stopCountdown() {
        // The code button's timer runs on after a test, so it is cancelled here.
        if (screen.emailDialog != null && screen.emailDialog.codeTimer != null) screen.emailDialog.codeTimer.cancel();
    }

    /** Taps a Login view that starts an activity for a result. */
    ShadowActivity.IntentForResult forResult(int viewId) {
        click(screen.findViewById(viewId));
        // The sign-in screen is first removed from the queue of plain starts, so a later started()
        // call does not take it for Main.
        shadowOf(screen).getNextStartedActivity();
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    EmailDialog emailDialog(String email) {
        click(screen.findViewById(R.id.tv_email));
        // The dialog is read from the screen's field, since Login creates it on the tap.
        EmailDialog dialog = screen.emailDialog;
        dialog.et_email.setText(email);
        click(dialog.tv_code);
        return dialog;
    }

    /** Clicks the dialog's view (if any); the activity Login then starts, or null if it shows a toast instead. */
    Intent started(int viewId, EmailDialog dialog) {
        int toasts = ShadowToast.shownToastCount();
        // A viewId of 0 only waits, as for sign-in results that Login handles without a click.
        if (viewId != 0) click(dialog.findViewById(viewId));
        Intent[] next = new Intent[1];
        // Counting toasts first means only a new toast ends the wait, not one left from an earlier
        // step.
        await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null || ShadowToast.shownToastCount() > toasts);
        return next[0];
    }

    void assertMainOpened(Intent main) {
        assertNotNull("Main not opened: " + ShadowToast.getTextOfLatestToast(), main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The boolean extra set by Login makes Main show its rules notice, as emailCodeLogsIn
        // checks.
        assertTrue(main.getBooleanExtra("INTENT_DATA", false));
        assertTrue(screen.isFinishing());
        Usertype.User user = UserCache.getInstance().getUser();
        assertEquals(user.getAccessToken(), PrefsManager.getInstance().getString("TOKEN"));
        // A non-empty token shows the backend really signed the user in; an empty one would also
        // match an empty saved value.
        assertFalse(user.getAccessToken().isEmpty());
    }

    @Test
    public void emailCodeLogsIn() {
        // The address has a one-letter domain ending, which Login rejects before asking for a
        // code.
        EmailDialog dialog = emailDialog("fay@example.c");
        assertEquals(screen.getString(R.string.email_tips), ShadowToast.getTextOfLatestToast());
        assertNull(server.backend.mailedCode("fay@example.c"));

        dialog.et_email.setText("fay@example.com");
        click(dialog.tv_code);
        await(() -> !dialog.tv_code.isEnabled());
        // After the tap the button counts down from one minute, so it shows 00:5 followed by one
        // digit.
        assertTrue(dialog.tv_code.getText().toString().matches("00:5\\d"));
        dialog.et_code.setText(server.backend.mailedCode("fay@example.com"));
        Intent main = started(R.id.tv_login, dialog);
        assertMainOpened(main);
        // Main shows the rules notice on the hand-over from Login
        click(inDialog(Robolectric.buildActivity(MainActivity.class, main).setup().get(), RespectDialog.class, R.id.tv_ok));
        Usertype.User user = UserCache.getInstance().getUser();
        // The area comes from the signed-in user when none was chosen on Login.
        assertEquals(user.getAreaId(), PrefsManager.getInstance().getInt("AREA_ID"));
        assertEquals(user.getAreaName(), PrefsManager.getInstance().getString("AREA_NAME"));
    }

    @Test
    public void wrongCodeAndAgreementOffStayOnLogin() {
        EmailDialog dialog = emailDialog("gus@example.com");
        await(() -> !dialog.tv_code.isEnabled());
        String code = server.backend.mailedCode("gus@example.com");
        // Whatever code was mailed, a different six-digit code is entered.
        dialog.et_code.setText(code.equals("123456") ? "654321" : "123456");
        assertNull(started(R.id.tv_login, dialog));
        assertEquals(screen.getString(R.string.email_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(PrefsManager.getInstance().getString("TOKEN").isEmpty());

        dialog.dismiss();
        // Cleared so the assertion below shows that no new dialog was created.
        screen.emailDialog = null;
        // Unticks the agreement box, which starts ticked, so the email tap must refuse with the
        // service notice.
        click(screen.findViewById(R.id.iv_agree));
        click(screen.findViewById(R.id.tv_email));
        assertNull(screen.emailDialog);
        assertEquals(screen.getString(R.string.login_service_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void googleSignInLogsIn() {
        ShadowActivity.IntentForResult signIn = forResult(R.id.ll_goole);
        assertEquals(1001, signIn.requestCode);
        // An account made up by the test, given back as a successful result to the request code
        // 1001 Login used.
        GoogleSignInAccount account = new GoogleSignInAccount("g-41", "id-token", "cy@example.com", "Cy", null);
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_OK, GoogleSignIn.resultIntent(account));
        assertMainOpened(started(0, null));
        assertEquals("Cy", UserCache.getInstance().getUser().getNickname());
    }

    @Test
    public void facebookLogsIn() {
        ShadowActivity.IntentForResult facebook = forResult(R.id.ll_facebook);
        assertEquals(LoginManager.REQUEST_CODE, facebook.requestCode);
        shadowOf(screen).receiveResult(facebook.intent, Activity.RESULT_OK, LoginManager.resultIntent("fb-token", "fb-7"));
        assertMainOpened(started(0, null));
    }

    @Test
    public void cancelledSignInsStayOnLogin() {
        shadowOf(screen).receiveResult(forResult(R.id.ll_goole).intent, Activity.RESULT_CANCELED, null);
        // A cancelled Google sign-in shows a failure toast; a cancelled Facebook one shows
        // nothing.
        assertEquals(screen.getString(R.string.financial_order_status_fail), ShadowToast.getTextOfLatestToast());
        shadowOf(screen).receiveResult(forResult(R.id.ll_facebook).intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        assertTrue(PrefsManager.getInstance().getString("TOKEN").isEmpty());
    }

    @Test
    public void areaChosenAtLogin() {
        ShadowActivity.IntentForResult choose = forResult(R.id.iv_choose_area);
        assertEquals(100, choose.requestCode);
        assertEquals(EnumBean.ChooseType.AREA, choose.intent.getSerializableExtra("INTENT_DATA"));
        ChooseActivity area = Robolectric.buildActivity(ChooseActivity.class, choose.intent).setup().get();
        await(() -> area.list.getAdapter() != null);
        // Picks the second area in the list, whose id is read back below.
        area.list.performItemClick(null, 1, 1);
        click(area.tv_ok);

        int areaId = area.areaList.get(1).getId();
        // The choice screen saves the area itself before returning it to Login.
        assertEquals(areaId, PrefsManager.getInstance().getInt("AREA_ID"));
        assertEquals(Activity.RESULT_OK, shadowOf(area).getResultCode());
        shadowOf(screen).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(area).getResultIntent());
        assertEquals(areaId, screen.areaId);
        assertEquals(area.areaList.get(1).getName(), screen.tv_choose_area.getText().toString());
        // a cancelled pick keeps the area shown
        shadowOf(screen).receiveResult(choose.intent, Activity.RESULT_CANCELED, null);
        assertEquals(area.areaList.get(1).getName(), screen.tv_choose_area.getText().toString());
    }

    @Test
    public void bannedUserSeesBanDialog() {
        Usertype.User user = login("banned@example.com");
        // 3 x 86400 seconds make three days, shown as "3" in the ban time.
        server.backend.ban(user.getId(), 3 * 86400, "spam");
        Intent intent = new Intent(screen, LoginActivity.class).putExtra("INTENT_IS_BANNED", true);
        ActivityController<LoginActivity> bannedScreen = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        LoginActivity banned = bannedScreen.get();
        await(() -> banned.banDialog != null && banned.banDialog.tv_release != null);
        assertEquals("spam", banned.banDialog.tv_banned_reason.getText().toString());
        assertEquals(banned.getString(R.string.banned_time_days, "3"), banned.banDialog.tv_time.getText().toString());
        assertFalse(banned.banDialog.tv_release.getText().toString().isEmpty());
        assertTrue(PrefsManager.getInstance().getString("TOKEN").isEmpty());
        // Recreating the activity drops the field-held dialog, so the new one is found through the
        // fragment manager.
        LoginActivity rotated = bannedScreen.recreate().get(); // the system makes the dialog again
        assertEquals("spam", ((TextView) inDialog(rotated, BanDialog.class, R.id.tv_banned_reason)).getText().toString());
    }

    @Test
    public void policyAndTermsOpenWebPages() {
        Spanned text = (Spanned) screen.tv_string.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The text holds exactly two links: the policy first, then the terms.
        assertEquals(2, links.length);
        String[] urls = new String[2];
        for (int i = 0; i < 2; i++) {
            links[i].onClick(screen.tv_string);
            Intent web = shadowOf(screen).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
            // Each web page is built and loads the URL passed in its intent.
            urls[i] = shadowOf(page.webview).getLastLoadedUrl();
            assertEquals(web.getStringExtra("INTENT_WEB_URL"), urls[i]);
        }
        assertTrue(urls[0].endsWith("policy.html"));
        assertTrue(urls[1].endsWith("tos.html"));
    }
}
