/*
 * Stand-in for the Facebook SDK's Profile, as far as the app uses it: the current profile, which
 * the social logout clears. The SDK can't be had here; there is never a profile.
 */
package app.auth;

public final class Profiles {

    public static Object currentProfile;

    private Profiles() {
    }

    public static void setCurrentProfile(Object profile) {
        currentProfile = profile;
    }
}
