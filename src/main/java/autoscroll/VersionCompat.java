/*
 * supportsFeature is a constant that is true on API level 27 or later.
 */
package autoscroll;

import android.os.Build;

public interface VersionCompat {

    boolean supportsFeature = Build.VERSION.SDK_INT >= 27;

}
