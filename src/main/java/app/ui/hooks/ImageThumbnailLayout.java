/*
 * Relative layout holding a single image view that fills it and is loaded with Glide from the URL
 * given at construction.
 */
package app.ui.hooks;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import widgets.CustomImageView;

public class ImageThumbnailLayout extends RelativeLayout {

    public String imageUrl;

    public ImageThumbnailLayout(Context context, String imageUrl) {
        super(context);
        this.imageUrl = imageUrl;
        ImageView image = new CustomImageView(context);
        addView(image);
        // The view is added before resizing because addView without params gives it default layout
        // params, which are then set to fill the parent.
        image.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        image.getLayoutParams().height = LayoutParams.MATCH_PARENT;
        Glide.with(getContext())
                .load(this.imageUrl)
                .into(image);
    }
}
