/*
 * Builds the expanded big-picture layout for a notification: apply wraps the builder's platform
 * Notification.Builder in a Notification.BigPictureStyle, sets the picture, and chooses how
 * largeIcon reaches bigLargeIcon, but only when showLargeIcon is true. setBigPicture prepares that
 * state by storing the picture, clearing largeIcon and turning showLargeIcon on. The two nested
 * helpers hold the Bitmap and Icon overloads of bigLargeIcon.
 */
package app.compat;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

public class BigPictureStyleCompat extends NotificationCompat.Style {

    public Bitmap bigPicture;
    public IconCompat largeIcon;
    public boolean showLargeIcon;

    @Override
    public void apply(NotificationBuilderWithBuilderAccessor builder) {
        int sdkInt = Build.VERSION.SDK_INT;
        Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle(
                builder.getBuilder()).setBigContentTitle(null).bigPicture(bigPicture);
        if (showLargeIcon) {
            IconCompat iconCompat = largeIcon;
            if (iconCompat == null) {
                BitmapApi16Impl.setBigLargeIcon(bigPictureStyle, null);
            } else if (sdkInt >= 23) {
                // On API 23 and above any icon type is converted with toIcon, which reads the
                // context from mBuilder, so the style must already be attached to a
                // NotificationCompat.Builder.
                IconApi23Impl.setBigLargeIcon(bigPictureStyle,
                        iconCompat.toIcon(mBuilder.mContext));
            } else if (iconCompat.getType() == IconCompat.TYPE_BITMAP) {
                IconCompat iconCompat2 = this.largeIcon;
                // Below API 23 only a bitmap can be passed, so the raw mType is read to pull the
                // Bitmap out; a type other than the three handled here throws.
                int type = iconCompat2.mType;
                Bitmap bitmap = null;
                if (type == IconCompat.TYPE_UNKNOWN && sdkInt >= 23) {
                    Object obj = iconCompat2.getBitmap();
                    if (obj instanceof Bitmap) {
                        bitmap = (Bitmap) obj;
                    }
                } else if (type == IconCompat.TYPE_BITMAP) {
                    bitmap = iconCompat2.getBitmap();
                } else if (type == IconCompat.TYPE_ADAPTIVE_BITMAP) {
                    bitmap = iconCompat2.getBitmap();
                } else {
                    throw new IllegalStateException("called getBitmap() on " + iconCompat2);
                }
                // The extracted bitmap goes to the Bitmap overload of bigLargeIcon.
                BitmapApi16Impl.setBigLargeIcon(bigPictureStyle, bitmap);
            } else {
                // Below 23, icons for which getType() does not report TYPE_BITMAP are shown as a null
                // large icon.
                BitmapApi16Impl.setBigLargeIcon(bigPictureStyle, null);
            }
        }
    }

    /**
     * Sets bigPicture, clears largeIcon and sets showLargeIcon, so apply sets a null large icon.
     */
    public BigPictureStyleCompat setBigPicture(Bitmap bitmap) {
        this.bigPicture = bitmap;
        this.largeIcon = null;
        this.showLargeIcon = true;
        return this;
    }

    @Override
    public String getClassName() {
        // Reports the androidx BigPictureStyle class name rather than this subclass's own name.
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }

    public static class BitmapApi16Impl {

        public static void setBigLargeIcon(Notification.BigPictureStyle bigPictureStyle, Bitmap bitmap) {
            bigPictureStyle.bigLargeIcon(bitmap);
        }
    }

    public static class IconApi23Impl {

        public static void setBigLargeIcon(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
            bigPictureStyle.bigLargeIcon(icon);
        }
    }
}
