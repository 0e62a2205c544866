/*
 * Builds Google sign-in clients: each call makes new options from the default sign-in set plus an
 * id token request and the e-mail, and returns a client for the given context.
 */
package com.hello.tinu.utils;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.hello.tinu.R;

/**
 * Google sign-in set-up: a client that asks for the account's e-mail and an id token for the
 * backend (its OAuth client id is the google_server_client_id string).
 */
public class GoogleHelper {
    /**
     * Created eagerly when the class loads; it holds no state.
     */
    public static final GoogleHelper instance = new GoogleHelper();

    public static GoogleHelper getInstance() {
        return instance;
    }

    public GoogleSignInClient getGoogleSignInClient(Context context) {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.google_server_client_id))
                .requestEmail()
                .build();
        return GoogleSignIn.getClient(context, options);
    }
}
