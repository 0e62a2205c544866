// Stand-in for Google sign-in's GoogleSignInClient: the sign-in intent names the Google sign-in
// action (nothing on this host answers it); sign-out and revoke forget the signed-in account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    public Task<Void> signOut() {
        GoogleSignIn.lastSignedIn = null;
        return Tasks.forResult(null);
    }

    public Task<Void> revokeAccess() {
        // The same as signOut here; Play services also revokes the app's granted access.
        return signOut();
    }
}
