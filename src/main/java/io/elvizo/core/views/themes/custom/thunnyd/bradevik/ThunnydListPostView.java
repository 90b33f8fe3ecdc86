/*
 * Shows one post as a list row: the constructor inflates and binds the row layout, hides the date
 * by setting, sets fonts and hands the blend layout to PostView as its container. isRecyclable
 * then fills the title, date, count, gradient mask and thumbnail from the current post and reports
 * whether a thumbnail was loaded. A settings flag that disables the gradient switches the title
 * and date to solid colour blocks and hides the mask.
 */
package io.elvizo.core.views.themes.custom.thunnyd.bradevik;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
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

import io.elvizo.a9000.R;

import app.blog.cache.AppCache;
import app.blog.cache.ViewUtils;

import data.BannerSizer;
import data.AppDependencies;

import app.fonts.FontUtils;

import images.ThumbnailLoader;

import ui.views.PostView;

public class ThunnydListPostView extends PostView {

    /**
     * App cache read for settings, theme colours and which posts have cached contents.
     */
    public final AppCache state;

    // Views
    @BindView(R.id.title) public TextView title;
    @BindView(R.id.date) public TextView date;
    @BindView(R.id.comments) public TextView comments;
    @BindView(R.id.background) public ImageView background;
    @BindView(R.id.background_mask) public ImageView backgroundMask;
    @BindView(R.id.blend_view) public RelativeLayout blend;

    public ThunnydListPostView(Context context, AppCache state, BannerSizer sizer, AppDependencies dependencies) {
        super(context, state, dependencies);
        this.state = state;
        
        // Inflation must come before binding so the bound ids exist.
        View.inflate(getContext(), R.layout.post_list_item_thunny, this);
        ButterKnife.bind(this, this);

        if (state.appInfo.getSettings().getPostsListDateHide()) {
            date.setVisibility(GONE);
        }

        title.setTypeface(FontUtils.getTitleFont(getContext()));
        date.setTypeface(FontUtils.getDetailFont(getContext()));
        comments.setTypeface(FontUtils.getTitleFont(getContext()));

        // The title is kept off the right tenth of the row, e.g. a sizer width of 1080 gives 108
        // px of right padding.
        title.setPadding(0, 0, (int) (sizer.width * 0.10), 0);

        // Sets the container field inherited from PostView to the blend layout.
        container = blend;
    }

    @Override
    public boolean isRecyclable() {
        // Without the gradient, the title's shadow goes transparent and a PaddedBackgroundSpan in
        // color01 with 5 dp padding backs the whole text, so it stays readable on the image.
        if (state.appInfo.getSettings().getDesign5GradientDisable()) {
            int padding = ViewUtils.dpToPx(getContext(), 5);
            title.setShadowLayer(padding, 0, 0, Color.TRANSPARENT);
            title.setPadding(padding, padding, padding, padding);

            String postTitle = post.getTitle();
            SpannableString spannable = new SpannableString(postTitle);
            spannable.setSpan(new PaddedBackgroundSpan(state.design.colors.color01, padding), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            title.setText(spannable);
        } else {
            title.setText(post.getTitle());
        }

        // The date gets the same solid-block treatment as the title under the same setting.
        if (state.appInfo.getSettings().getDesign5GradientDisable()) {
            int padding = ViewUtils.dpToPx(getContext(), 5);
            date.setShadowLayer(padding, 0, 0, Color.TRANSPARENT);
            date.setPadding(padding, padding, padding, padding);

            String timestamp = ViewUtils.formatRelativeDate(getContext(), post.getTime());
            SpannableString spannable = new SpannableString(timestamp);
            spannable.setSpan(new PaddedBackgroundSpan(state.design.colors.color01, padding), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            date.setText(spannable);
        } else {
            date.setText(ViewUtils.formatRelativeDate(getContext(), post.getTime()));
        }


        // Shows the view count when the setting asks for views, otherwise the comment count.
        comments.setText(String.valueOf(state.appInfo.getSettings().getPostsListViewsShow()
                ? post.getViewCount()
                : post.getCommentCount()
        ));

        title.setLineSpacing(0, 1f);

        // The mask is a color01-to-color02 gradient from bottom right to top left at 60% alpha,
        // hidden when the gradient is disabled.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BR_TL, new int[]{state.design.colors.color01, state.design.colors.color02});
        gradientDrawable.setCornerRadius(0f);
        backgroundMask.setBackground(gradientDrawable);
        backgroundMask.setAlpha(0.6f);
        backgroundMask.setVisibility(state.appInfo.getSettings().getDesign5GradientDisable() ? GONE : VISIBLE);
        if (post.getThumbnail() != null) {
            RequestManager request = Glide.with(getContext());
            ThumbnailLoader.load(post, request).into(background);
            // Rows are reused, so a dim filter left by an earlier post is cleared first.
            background.clearColorFilter();

            if (state.appInfo.getSettings().getPostsDimRead() && state.postContents.containsKey(post.getId())) {
                // Multiplying by 0x7F per channel roughly halves brightness, e.g. 200 becomes
                // about 100, marking posts whose contents are cached.
                background.setColorFilter(0xFF7F7F7F, PorterDuff.Mode.MULTIPLY);
            }

            return true;
        } else {
            // Without a thumbnail the row shows white S19 text on a fully opaque mask, which
            // becomes solid color01 when the gradient is disabled so the row is not blank.
            title.setTextColor(Color.WHITE);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.S19));
            backgroundMask.setAlpha(1f);

            if (state.appInfo.getSettings().getDesign5GradientDisable()) {
                backgroundMask.setVisibility(VISIBLE);
                backgroundMask.setBackgroundColor(state.design.colors.color01);
            }

            return false;
        }
    }
}
