/*
 * Leaves the splash screen: kind 0 opens the admin login screen, and any other kind opens the app
 * list. Either way the splash activity is finished right after starting the next screen, so it is
 * not left in the back stack.
 */
package app.injection;

import android.app.Activity;
import android.content.Intent;

import io.elvizo.core.SplashScreen;
import io.elvizo.core.activities.admin.AppListActivity;
import io.elvizo.core.activities.admin.LoginActivity;

public final class NavigateRunnable
        implements Runnable {
    /**
     * 0 selects login; every other value selects the app list.
     */
    public final int kind;
    public final SplashScreen activity;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Activity receiver0 = activity;
                receiver0.startActivity(new Intent(receiver0.getApplicationContext(), LoginActivity.class));
                receiver0.finish();
                return;
            }
            default: {
                Activity receiver0 = activity;
                receiver0.startActivity(new Intent(receiver0.getApplicationContext(), AppListActivity.class));
                receiver0.finish();
                return;
            }
        }
    }

    public NavigateRunnable(SplashScreen activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
