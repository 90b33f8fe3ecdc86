/*
 * Stand-in for the Facebook SDK's AccessToken, as far as the app uses it: the current token,
 * which the social logout clears. The SDK can't be had here; nobody is ever signed in.
 */
package app.auth;

public final class AccessTokens {

    public static String currentAccessToken;

    private AccessTokens() {
    }

    public static void setCurrentAccessToken(String accessToken) {
        currentAccessToken = accessToken;
    }
}
