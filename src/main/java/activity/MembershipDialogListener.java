package activity;

import android.content.DialogInterface;
import android.content.Intent;

import io.elvizo.core.activities.blog.LoginActivity;
import io.elvizo.core.activities.blog.MainActivity;

/**
 * Buttons of the "membership required" dialog: mode 0 ("more") opens the memberships page of the
 * blog in the browser, mode 1 ("login") opens the blog login.
 */
public final class MembershipDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final MainActivity activity;

    public MembershipDialogListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                String url = activity.appState.appInfo.getMembershipsUrl();
                if (url != null) {
                    MainActivity.Companion.openExternalUrl(activity, url);
                }
                break;
            }
            default: {
                activity.startActivity(new Intent(activity, LoginActivity.class));
                break;
            }
        }
    }
}
