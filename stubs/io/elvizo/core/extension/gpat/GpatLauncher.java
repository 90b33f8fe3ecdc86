/*
 * Stand-in for the GPAT social-login extension's launcher: at start it would show the Facebook
 * login screen once (prefs "gpat_showedScreen", data in "gpat_facebookData") and have the splash
 * screen finish while that screen runs. Social sign-in can't be had here, so the screen is never
 * shown and the splash screen always goes on.
 */
package io.elvizo.core.extension.gpat;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import data.BannerSizer;

public class GpatLauncher {

    public GpatLauncher(Activity activity, int appId, BannerSizer bannerSizer, SharedPreferences prefs, Gson gson) {
    }

    public void start() {
    }

    public boolean shouldExit(SharedPreferences prefs) {
        return false;
    }
}
