package widgets;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for a full image in a dialog: the whole image is shown, scaled to fit and centred.
 */
public class CustomImageView extends AppCompatImageView {

    public CustomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        setAdjustViewBounds(true);
    }
}
