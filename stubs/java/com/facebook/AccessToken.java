// Stand-in for the Facebook SDK's AccessToken: the token a login result carries, and the current one.
package com.facebook;

import java.util.Date;

public final class AccessToken {
    private static AccessToken current;
    private final String token, userId;
    private final Date expires;

    public AccessToken(String token, String userId, Date expires) {
        this.token = token;
        this.userId = userId;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() { return token; }
    public String getUserId() { return userId; }
    public boolean isExpired() {
        // This throws a NullPointerException when the token was built with a null expiry date.
        return new Date().after(expires);
    }
}
