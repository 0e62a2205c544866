// Stand-in for Google sign-in (play-services-auth): no Google service is reached. The result
// intent of the sign-in activity carries the account: a run or test answers the sign-in request
// with resultIntent(account) to sign in as that account, or with no account to cancel.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    public static final String EXTRA_ID = "googleSignIn.id";
    public static final String EXTRA_ID_TOKEN = "googleSignIn.idToken";
    public static final String EXTRA_EMAIL = "googleSignIn.email";
    public static final String EXTRA_DISPLAY_NAME = "googleSignIn.displayName";
    public static final String EXTRA_PHOTO_URL = "googleSignIn.photoUrl";
    /** Status code of a cancelled sign-in. */
    public static final int SIGN_IN_CANCELLED = 12501;

    static GoogleSignInAccount lastSignedIn;

    private GoogleSignIn() {}

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        // The context and options are ignored: an account's fields come only from the result
        // intent.
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        // Held only in a static field, so it is lost with the process, while Play services keeps
        // the account across restarts.
        return lastSignedIn;
    }

    /** The account the result intent carries; cancelled (12501) when it carries none. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID) == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED, "Sign in cancelled")));
        }
        String photo = data.getStringExtra(EXTRA_PHOTO_URL);
        lastSignedIn = new GoogleSignInAccount(data.getStringExtra(EXTRA_ID), data.getStringExtra(EXTRA_ID_TOKEN),
                data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_DISPLAY_NAME), photo == null ? null : Uri.parse(photo));
        return Tasks.forResult(lastSignedIn);
    }

    /** The result intent with which the sign-in activity answers for this account. */
    public static Intent resultIntent(GoogleSignInAccount account) {
        return new Intent().putExtra(EXTRA_ID, account.getId()).putExtra(EXTRA_ID_TOKEN, account.getIdToken())
                .putExtra(EXTRA_EMAIL, account.getEmail()).putExtra(EXTRA_DISPLAY_NAME, account.getDisplayName())
                .putExtra(EXTRA_PHOTO_URL, account.getPhotoUrl() == null ? null : account.getPhotoUrl().toString());
    }
}
