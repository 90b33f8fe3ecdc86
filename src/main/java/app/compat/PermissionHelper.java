/*
 * Requests runtime permissions for an activity after checking that every name is non-empty. On API
 * 23 and above the request goes to the platform, with an optional request-code check first. Below
 * that, an activity that implements PermissionResultListener is answered asynchronously on the
 * main thread with the permissions' current grant states, and any other activity gets no callback.
 */
package app.compat;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Arrays;

import androidx.core.content.ContextCompat;

public class PermissionHelper extends ContextCompat {

    public static final int CODE = 0;

    public static void requestPermissions(Activity activity, String[] permissions,
                                          int requestCode) {
        // The whole array is checked first, so a null or empty entry throws before any request is
        // made.
        for (String permission : permissions) {
            if (TextUtils.isEmpty(permission)) {
                throw new IllegalArgumentException("Permission request for permissions "
                        + Arrays.toString(permissions) + " must not contain null or empty values");
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // An activity implementing RequestCodeValidator can check or reject the code before
            // the platform call.
            if (activity instanceof RequestCodeValidator) {
                ((RequestCodeValidator) activity).validateRequestCode(requestCode);
            }
            activity.requestPermissions(permissions, requestCode);
        } else if (activity instanceof PermissionResultListener) {
            // Reports the current grant state of each permission on the main thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    final int[] grantResults = new int[permissions.length];

                    PackageManager packageManager = activity.getPackageManager();
                    String packageName = activity.getPackageName();

                    final int permissionCount = permissions.length;
                    for (int i = 0; i < permissionCount; i++) {
                        // Each entry gets PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED,
                        // in the same order as permissions.
                        grantResults[i] = packageManager.checkPermission(
                                permissions[i], packageName);
                    }

                    ((PermissionResultListener) activity).onRequestPermissionsResult(
                            requestCode, permissions, grantResults);
                }
            });
        }
    }

    public interface RequestCodeValidator {
        void validateRequestCode(int requestCode);
    }

    public interface PermissionResultListener {
        void onRequestPermissionsResult(int requestCode, String[] permissions,
                                        int[] grantResults);
    }
}
