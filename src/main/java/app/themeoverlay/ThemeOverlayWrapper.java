/*
 * Builds the context a view is inflated with, applying its material theme overlay and then any
 * view-level theme on top of it.
 */
package app.themeoverlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import io.elvizo.a9000.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayWrapper {
    public static final int[] androidThemeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
    public static final int[] materialOverlayAttrs = new int[]{R.attr.materialThemeOverlay};

    /**
     * Overlay material theme by 'materialThemeOverlay'. If kept blank, not included in styled attributes, or already
     * applied to the given context, returns source context
     */
    public static Context createOverlayContext(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        TypedArray typedArrayMaterialOverlay = context.obtainStyledAttributes(attrs, materialOverlayAttrs, defStyle, defStyleRes);
        int materialOverlayThemeId = typedArrayMaterialOverlay.getResourceId(0, 0);
        typedArrayMaterialOverlay.recycle();
        // Skips wrapping when the context already carries exactly this overlay, so calling this
        // again on the returned context adds no second wrapper.
        boolean isThemeOverlaid = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == materialOverlayThemeId;

        if (materialOverlayThemeId != 0 && !isThemeOverlaid) {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, materialOverlayThemeId);
            // Only attributes set on the view itself are read here, without default styles;
            // android:theme wins over the app theme attribute, so values 0 and X give X.
            TypedArray androidThemedAttrs = context.obtainStyledAttributes(attrs, androidThemeAttrs);
            int androidThemeId = androidThemedAttrs.getResourceId(0, 0);
            int appThemeAttr = androidThemedAttrs.getResourceId(1, 0);
            androidThemedAttrs.recycle();
            int finalThemeId = (androidThemeId != 0) ? androidThemeId : appThemeAttr;
            if (finalThemeId != 0)
                contextThemeWrapper.getTheme().applyStyle(finalThemeId, true);
            return contextThemeWrapper;
        }
        return context;
    }
}
