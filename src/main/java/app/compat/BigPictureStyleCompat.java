package app.compat;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

public class BigPictureStyleCompat extends NotificationStyle {

    public Bitmap bigPicture;
    public IconCompat largeIcon;
    public boolean showLargeIcon;

    @Override
    public void apply(NotificationBuilder builder) {
        int sdkInt = Build.VERSION.SDK_INT;
        NotificationBuilderImpl impl = (NotificationBuilderImpl) builder;
        Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle(
                impl.builder).setBigContentTitle(null).bigPicture(bigPicture);
        if (showLargeIcon) {
            IconCompat iconCompat = largeIcon;
            if (iconCompat == null) {
                // showLargeIcon with a null largeIcon sets a null bitmap as the expanded large
                // icon.
                BitmapApi16Impl.setBigLargeIcon(bigPictureStyle, null);
            } else if (sdkInt >= 23) {
                // The Icon overload of bigLargeIcon exists only from API 23.
                IconApi23Impl.setBigLargeIcon(bigPictureStyle,
                        iconCompat.g(impl.context));
            } else if (iconCompat.d() == IconCompat.TYPE_BITMAP) {
                IconCompat iconCompat2 = this.largeIcon;
                int type = iconCompat2.a;
                Bitmap bitmap = null;
                if (type == IconCompat.TYPE_UNKNOWN && sdkInt >= 23) {
                    Object obj = iconCompat2.b;
                    if (obj instanceof Bitmap) {
                        bitmap = (Bitmap) obj;
                    }
                } else if (type == IconCompat.TYPE_BITMAP) {
                    bitmap = (Bitmap) iconCompat2.b;
                } else if (type == IconCompat.TYPE_ADAPTIVE_BITMAP) {
                    bitmap = IconCompat.a((Bitmap) iconCompat2.b, true);
                } else {
                    throw new IllegalStateException("called getBitmap() on " + iconCompat2);
                }
                BitmapApi16Impl.setBigLargeIcon(bigPictureStyle, bitmap);
            } else {
                // Below 23, icons for which d() does not report TYPE_BITMAP are shown as a null
                // large icon.
                BitmapApi16Impl.setBigLargeIcon(bigPictureStyle, null);
            }
        }
    }

    /**
     * Clears largeIcon and sets showLargeIcon, so apply sets a null large icon.
     */
    public BigPictureStyleCompat setBigPicture(Bitmap bitmap) {
        this.largeIcon = null;
        this.showLargeIcon = true;
        return this;
    }

    @Override
    public String getStyleName() {
        // Reports the androidx NotificationCompat BigPictureStyle class name, not this class's
        // name.
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }

    /**
     * Keeps the Bitmap overload of bigLargeIcon in its own class, apart from the Icon overload
     * below.
     */
    public static class BitmapApi16Impl {

        public static void setBigLargeIcon(Notification.BigPictureStyle bigPictureStyle, Bitmap bitmap) {
            bigPictureStyle.bigLargeIcon(bitmap);
        }
    }

    /**
     * Used only when apply runs on API 23 or higher, where this overload exists.
     */
    public static class IconApi23Impl {

        public static void setBigLargeIcon(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
            bigPictureStyle.bigLargeIcon(icon);
        }
    }
}
