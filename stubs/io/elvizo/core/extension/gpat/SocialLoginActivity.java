/*
 * Stand-in for the GPAT social-login extension's sign-in screen (Facebook and Disqus sign-in).
 * Those services can't be had here: the screen ends at once without a result, so nobody is
 * signed in and the stored login data stays as it was.
 */
package io.elvizo.core.extension.gpat;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.gson.Gson;

public class SocialLoginActivity extends Activity {

    public SharedPreferences prefs;
    public Gson jsonParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
