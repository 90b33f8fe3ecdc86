/*
 * Stand-in for the GPAT social-login extension's access to the Facebook SDK's LoginManager, whose
 * own preferences hold "express_login_allowed". The SDK can't be had here; the stand-in keeps
 * that flag in the same preferences file the SDK uses, "com.facebook.loginManager".
 */
package io.elvizo.core.extension.gpat;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public final class GpatHelper {

    public static final LoginManager loginManager = new LoginManager();

    private GpatHelper() {
    }

    public static final class LoginManager {

        /**
         * The SDK reads the application context it was initialized with; the stand-in asks the
         * running process for it.
         */
        public SharedPreferences getSharedPreferences() {
            return currentApplication().getSharedPreferences("com.facebook.loginManager", Context.MODE_PRIVATE);
        }

        private static Application currentApplication() {
            try {
                return (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
