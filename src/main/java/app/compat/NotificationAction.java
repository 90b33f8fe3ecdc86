/*
 * Holds a notification action's icon, title, intent and flags. It is built from a drawable
 * resource id with no remote inputs, empty extras and a semantic action of 0. The icon is kept
 * both as an IconCompat and, for resource icons, as the legacy int id, and getIcon can rebuild the
 * former from the latter.
 */
package app.compat;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;
import androidx.core.graphics.drawable.IconCompat;

public class NotificationAction {
    public final Bundle mExtras;
    public final int mSemanticAction;
    public final boolean mShowsUserInterface;
    public IconCompat mIcon;
    @Deprecated
    public int icon;
    public CharSequence title;
    public final RemoteInput[] mRemoteInputs;
    public final RemoteInput[] mDataOnlyRemoteInputs;
    public boolean mAllowGeneratedReplies;
    public boolean mAuthenticationRequired;
    public PendingIntent actionIntent;

    public NotificationAction(int icon, CharSequence title,
                                      PendingIntent intent) {
        // A resource id of 0 means no icon, leaving mIcon null and the legacy icon at 0.
        IconCompat iconCompat = icon != 0 ? IconCompat.createWithResource(null, "", icon) : null;
        Bundle extras = new Bundle();
        mAuthenticationRequired = true;
        this.mIcon = iconCompat;
        // The legacy int field is filled only when iconCompat.getType() equals TYPE_RESOURCE.
        if (iconCompat != null && iconCompat.getType() == IconCompat.TYPE_RESOURCE) {
            this.icon = iconCompat.getResId();
        }
        // Cut to 5120 characters, as NotificationCompat.Builder.limitCharSequenceLength does.
        this.title = title != null && title.length() > 5120 ? title.subSequence(0, 5120) : title;
        this.actionIntent = intent;
        this.mExtras = extras;
        this.mRemoteInputs = null;
        this.mDataOnlyRemoteInputs = null;
        this.mAllowGeneratedReplies = true;
        this.mSemanticAction = 0;
        this.mAuthenticationRequired = true;
        this.mShowsUserInterface = false;
    }

    public IconCompat getIcon() {
        // Lazily recreates mIcon from the legacy id, so setting only icon still yields an
        // IconCompat; with both unset the result is null.
        if (mIcon == null && icon != 0) {
            mIcon = IconCompat.createWithResource(null, "", icon);
        }
        return mIcon;
    }
}
