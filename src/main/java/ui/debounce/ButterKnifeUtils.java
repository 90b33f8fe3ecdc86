package ui.debounce;

import android.view.View;

import butterknife.internal.Utils;

/**
 * The ButterKnife runtime's view lookups (butterknife.internal.Utils) under the name the
 * _ViewBinding classes call them by.
 */
public final class ButterKnifeUtils {

    private ButterKnifeUtils() {
    }

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
