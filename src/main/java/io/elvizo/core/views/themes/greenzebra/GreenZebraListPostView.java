/*
 * Binds one blog post into a list row that shows the title, date and comment count over a
 * thumbnail and a tinted mask. The constructor inflates the row layout, binds the fields, applies
 * the settings that do not depend on the post, and hands the blend layout to PostView as its
 * container. isRecyclable then fills the row from the current post and returns true only when a
 * thumbnail load was started. The gradient-disable setting changes much of the look: when it is
 * on, the title and date get a solid color01 background span instead of the gradient mask.
 */
package io.elvizo.core.views.themes.greenzebra;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import colors.PaddedBackgroundSpan;

import data.AppDependencies;
import data.BannerSizer;

import app.fonts.FontUtils;

import io.elvizo.a9000.R;
import io.elvizo.core.ui.old.views.custom.TriangleView;

import app.blog.cache.AppCache;
import app.blog.cache.ViewUtils;

import images.ThumbnailLoader;

import ui.views.PostView;

public class GreenZebraListPostView extends PostView {
    @BindView(R.id.title) public TextView title;
    @BindView(R.id.date) public TextView date;
    @BindView(R.id.comments) public TextView comments;
    @BindView(R.id.background) public ImageView background;
    @BindView(R.id.background_mask) public ImageView backgroundMask;
    @BindView(R.id.blend_view) public RelativeLayout blend;
    @BindView(R.id.triangle) public TriangleView triangleView;

    /**
     * Kept so isRecyclable can read the per-post settings and the design colors.
     */
    public final AppCache config;

    public GreenZebraListPostView(final Context context, final AppCache config, final BannerSizer layout, final AppDependencies dependencies) {
        super(context, config, dependencies);
        this.config = config;
        // Inflating with this view as root attaches the row's children to it, so ButterKnife.bind
        // on the next line can find them by id; binding before this would fail.
        inflate(getContext(), R.layout.post_list_item_5, this);
        ButterKnife.bind(this, this);
        if (config.appInfo.getSettings().getPostsListDateHide()) {
            date.setVisibility(View.GONE);
        }
        title.setTypeface(FontUtils.getTitleTypeface(getContext()));
        date.setTypeface(FontUtils.getDateTypeface(getContext()));
        comments.setTypeface(FontUtils.getTitleTypeface(getContext()));
        // Right padding is a tenth of the banner width, so a width of 1080 px gives 108 px that
        // the title wraps before.
        title.setPadding(0, 0, (int) (layout.width * .1), 0);
        super.container = blend;
    }

    // returns whether a thumbnail is shown for the post
    @Override public boolean isRecyclable() {
        // With the gradient disabled, the title sits on a padded color01 span. The shadow color 0
        // is fully transparent, so the shadow layer draws nothing visible, and its radius matches
        // the 5 dp padding.
        if (config.appInfo.getSettings().getDesign5GradientDisable()) {
            int pixelsPadding = ViewUtils.dpToPx(getContext(), 5);
            title.setShadowLayer(pixelsPadding, 0, 0, 0);
            title.setPadding(pixelsPadding, pixelsPadding, pixelsPadding, pixelsPadding);
            String text = post.getTitle();
            SpannableString sp = new SpannableString(text);
            // The span covers the whole text from 0 to its length. EXCLUSIVE_EXCLUSIVE keeps it
            // from growing over text inserted at either end.
            sp.setSpan(new PaddedBackgroundSpan(config.design.colors.color01, pixelsPadding), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            title.setText(sp);
        } else {
            title.setText(post.getTitle());
        }
        // The relative date gets the same span treatment as the title under the same setting.
        if (config.appInfo.getSettings().getDesign5GradientDisable()) {
            int pixelsPadding = ViewUtils.dpToPx(getContext(), 5);
            date.setShadowLayer(pixelsPadding, 0, 0, 0);
            date.setPadding(pixelsPadding, pixelsPadding, pixelsPadding, pixelsPadding);
            String text = ViewUtils.formatRelativeDate(getContext(), post.getTime());
            SpannableString sp = new SpannableString(text);
            sp.setSpan(new PaddedBackgroundSpan(config.design.colors.color01, pixelsPadding), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            date.setText(sp);
        } else {
            date.setText(ViewUtils.formatRelativeDate(getContext(), post.getTime()));
        }

        // The badge shows the view count when the views setting is on, and the comment count
        // otherwise.
        comments.setText(String.valueOf(config.appInfo.getSettings().getPostsListViewsShow() ? post.getViewCount() : post.getCommentCount()));

        title.setLineSpacing(0, 1.0f);
        // The count and the corner triangle below follow one rule: they are shown only when the
        // post's comment status is non-zero and the count-hide setting is off.
        comments.setVisibility(post.getCommentStatus() != 0 &&
                !config.appInfo.getSettings().getPostsCommentcountHide() ? VISIBLE : GONE);

        // The gradient runs from bottom-right to top-left between color01 and color02 and is laid
        // over the thumbnail at 60% opacity.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BR_TL, new int[]{
                config.design.colors.color01, config.design.colors.color02});
        gd.setCornerRadius(0f);
        backgroundMask.setBackground(gd);
        backgroundMask.setAlpha(0.6f);

        // The mask is hidden when the gradient is disabled, but the no-thumbnail branch below can
        // make it visible again.
        backgroundMask.setVisibility(config.appInfo.getSettings().getDesign5GradientDisable() ? GONE : View.VISIBLE);
        triangleView.setVisibility(post.getCommentStatus() != 0 &&
                !config.appInfo.getSettings().getPostsCommentcountHide() ? VISIBLE : GONE);
        triangleView.setColor(config.design.colors.color03);
        if (post.getThumbnail() != null) {
            RequestManager requestManager = Glide.with(getContext());
            ThumbnailLoader.load(post, requestManager).into(background);
            // The filter is cleared before it is set for read posts only, so a dim filter from an
            // earlier call does not remain on an unread post.
            background.clearColorFilter();
            if (config.appInfo.getSettings().getPostsDimRead() && config.postContents.containsKey(post.getId())) {
                // MULTIPLY with 0xFF7F7F7F scales each RGB channel by 127/255, about half. With
                // dimming on, a read post (one whose id is a key in postContents) therefore shows
                // a darker image.
                background.setColorFilter(0xFF7F7F7F, PorterDuff.Mode.MULTIPLY);
            }
            return true;
        } else {
            // Without a thumbnail the mask becomes the whole background at full opacity. When the
            // gradient is off, the mask is shown again as flat color01 behind the white S19 title.
            title.setTextColor(Color.WHITE);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.S19));
            backgroundMask.setAlpha(1.0f);
            if (config.appInfo.getSettings().getDesign5GradientDisable()) {
                backgroundMask.setVisibility(View.VISIBLE);
                backgroundMask.setBackgroundColor(config.design.colors.color01);
            }
        }
        return false;
    }
}
