/*
 * Shows one post as a page of the theme's slider: title, relative date, comment count, corner
 * triangle and thumbnail under a gradient filter. inflateView inflates the slide and binds the
 * fields, and setupPostViews fills them from the post and settings after the base class's own
 * setup. setFadeProgress fades the overlay while paging. setupPostViews dereferences config and
 * metrics, so both must be assigned before it runs. As in the list row, the gradient-disable
 * setting swaps the filter for a solid color01 span behind the title and date.
 */
package io.elvizo.core.views.themes.greenzebra;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import colors.PaddedBackgroundSpan;

import app.fonts.FontUtils;

import data.BannerSizer;

import io.elvizo.a9000.R;
import io.elvizo.core.ui.old.views.custom.TriangleView;

import app.blog.cache.AppCache;
import app.blog.cache.ViewUtils;

import images.ThumbnailLoader;

import fragments.BaseSliderFragment;

public class GreenzebraSliderFragment extends BaseSliderFragment {
    @BindView(R.id.title) public TextView title;
    @BindView(R.id.date) public TextView date;
    @BindView(R.id.comments) public TextView comments;
    @BindView(R.id.background) public ImageView background;
    @BindView(R.id.triangle) public TriangleView triangleView;
    @BindView(R.id.filter) public View filter;
    public AppCache config;
    public BannerSizer metrics;

    @Override public void setFadeProgress(final float progress) {
        // Fade requests can arrive before the views are bound, and they are ignored until then.
        if(!isBound()) return;
        title.setAlpha(progress);
        date.setAlpha(progress);
        comments.setAlpha(progress);
        triangleView.setAlpha(progress);
        // The filter's alpha is scaled by 0.6, so full progress restores the 0.6 set in
        // setupPostViews and progress 0.5 gives 0.3.
        filter.setAlpha(progress*0.6f);
    }

    @Override public View inflateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.post_slider_5, container, false);
        ButterKnife.bind(this, view);
        viewInflated = true;
        return view;
    }

    @Override public void setupPostViews(final View view, final Bundle savedInstanceState) {
        // The base setup runs first, and the post is read below.
        super.setupPostViews(view, savedInstanceState);

        if (config.appInfo.getSettings().getDesign5GradientDisable()) {
            int pixelsPadding = ViewUtils.dpToPx(getContext(), 5);
            title.setShadowLayer(pixelsPadding, 0, 0, 0);
            title.setPadding(pixelsPadding, pixelsPadding, pixelsPadding, pixelsPadding);
            String text = post.getTitle();
            SpannableString sp = new SpannableString(text);
            sp.setSpan(new PaddedBackgroundSpan(config.design.colors.color01, pixelsPadding), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            title.setText(sp);
        } else {
            title.setText(post.getTitle());
            // Only the gradient path gets the tenth-of-width right padding, so 720 px wide gives
            // 72 px. The span path uses 5 dp on all sides instead.
            title.setPadding(0,0,(int)(metrics.width*.1), 0);
        }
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
        comments.setText(post.getCommentCount());

        date.setTypeface(FontUtils.getDateTypeface(getBaseContext()));
        title.setTypeface(FontUtils.getTitleTypeface(getBaseContext()));
        comments.setTypeface(FontUtils.getTitleTypeface(getBaseContext()));

        title.setLineSpacing(0, 1.1f);
        // On tablets the title switches to the date typeface, overriding the one set just above.
        // Title and date also get fixed sizes, S19 and S12.
        if (isTablet()) {
            title.setTypeface(FontUtils.getDateTypeface(getBaseContext()));
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.S19));
            date.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.S12));
        }
        comments.setVisibility(post.getCommentStatus() != 0 &&
                !config.appInfo.getSettings().getPostsCommentcountHide() ? View.VISIBLE : View.GONE);
        // -1 is 0xFFFFFFFF, opaque white. The triangle is drawn in color03, so with a white
        // color03 the count is switched to opaque black.
        if (config.design.colors.color03 == -1) {
            comments.setTextColor(0xFF000000);
        }
        if (post.getThumbnail() != null) {
            // The image request is tied to the activity context, and only posts with a thumbnail
            // load one.
            RequestManager requestManager = Glide.with(getActivityContext());
            ThumbnailLoader.load(post, requestManager).into(background);
        }

        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BR_TL, new int[]{
                config.design.colors.color01, config.design.colors.color02});
        gd.setCornerRadius(0f);
        filter.setBackground(gd);
        filter.setAlpha(0.6f);

        // The filter is hidden when the gradient is disabled, because the title and date then
        // carry their own span background.
        filter.setVisibility(config.appInfo.getSettings().getDesign5GradientDisable() ? View.GONE : View.VISIBLE);
        // The triangle follows the same visibility rule as the comment count above.
        triangleView.setVisibility(post.getCommentStatus() != 0 &&
                !config.appInfo.getSettings().getPostsCommentcountHide() ? View.VISIBLE : View.GONE);
        triangleView.setColor(config.design.colors.color03);
    }
}
