/*
 * Renders one post row in a list: a background image, title, date and two white triangle edges,
 * with heights taken as percentages of the BannerSizer's size. The constructor inflates the
 * layout, lets ButterKnife.bind fill the annotated fields through
 * RedEagleListPostView_ViewBinding, and applies the settings that stay the same for every row.
 * isRecyclable then fills the row from the inherited post and position each time it is bound. A
 * row with a thumbnail loads it through Glide with a PostHolder listener, which hooks the row into
 * a ScrollLayoutListener once the image is ready. A row without one gets a plain primary-coloured
 * image and a short date instead.
 */
package io.elvizo.core.views.themes.redeagle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.blog.cache.AppCache;
import app.blog.cache.ViewUtils;

import app.fonts.FontUtils;

import data.AppDependencies;
import data.BannerSizer;

import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Page;
import io.elvizo.core.ui.old.views.custom.TriangleView;

import images.ThumbnailLoader;

import androidx.core.view.ViewCompat;

import ui.views.PostView;

public class RedEagleListPostView extends PostView {
    @BindView(R.id.background)
    public ImageView background;

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.date)
    public TextView date;
    @BindView(R.id.background_alternative)
    public TextView bgText;
    @BindView(R.id.blend_view)
    public RelativeLayout blend;

    @BindView(R.id.triangleBottom)
    public TriangleView triangleViewBottom;
    @BindView(R.id.triangleTop)
    public TriangleView triangleViewTop;

    public final AppCache config;
    public final BannerSizer dimens;

    public RedEagleListPostView(@NonNull Context context, AppCache cache, BannerSizer dimens, AppDependencies dependencies) {
        super(context, cache, dependencies);
        this.config = cache;
        this.dimens = dimens;
        // inflate attaches the layout to this view, so ButterKnife.bind has to come after it or
        // the ids would not be found.
        inflate(getContext(), R.layout.post_list_item_4, this);
        ButterKnife.bind(this, this);

        // This only sets the starting state; isRecyclable sets the date's visibility again on each
        // bind, because a reused row may have had it changed.
        if (cache.appInfo.getSettings().getPostsListDateHide()) {
            date.setVisibility(View.GONE);
        }

        triangleViewBottom.setColor(Color.WHITE);
        triangleViewTop.setColor(Color.WHITE);

        // Each triangle takes 3% of dimens.size: a size of 1080 gives 1080 / 100 * 3 = 32.4,
        // truncated to 32 pixels.
        triangleViewTop.getLayoutParams().height = (int) (dimens.size / 100F * 3);
        triangleViewBottom.getLayoutParams().height = (int) (dimens.size / 100F * 3);

        title.setTypeface(FontUtils.getRegularFont(getContext()));
        date.setTypeface(FontUtils.getFont(getContext(), R.font.raleway_semibold));
        bgText.setTypeface(FontUtils.getRegularFont(getContext()));

        this.container = blend;
    }

    /**
     * Fills the row for the current post and returns true only when the post has a thumbnail; the
     * no-thumbnail path falls through to the final return false.
     */
    @Override
    public boolean isRecyclable() {
        title.setText(post.getTitle());
        date.setText(ViewUtils.formatRelativeDate(getContext(), post.getTime()));
        bgText.setText(ViewUtils.formatTimestamp(post.getTime(), "dd. MMM"));
        // The date pill is tinted with the theme's accent colour, while the header and slider tint
        // theirs with primary.
        ViewCompat.setBackgroundTintList(date, ColorStateList.valueOf(config.design.theme.accent));

        // The view's context must be a MainActivity for this cast to succeed. INVISIBLE rather
        // than GONE hides the top triangle on the first row of a topic page but keeps its space.
        if (position == 0 && ((MainActivity) getContext()).currentPage.getPageType() == Page.PageType.TOPIC_PAGE) {
            triangleViewTop.setVisibility(INVISIBLE);
        } else {
            triangleViewTop.setVisibility(VISIBLE);
        }

        if (post.getThumbnail() != null) {
            // A reused row may still show the short date of a row without thumbnail.
            this.bgText.setVisibility(GONE);
            // Applies the date setting again, because the no-thumbnail branch hides the date and
            // this row may have been bound there before.
            date.setVisibility(config.appInfo.getSettings().getPostsListDateHide() ? GONE : VISIBLE);
            RequestManager requestManager = Glide.with(this.getContext());

            ThumbnailLoader.load(post, requestManager)
                    .listener(new PostHolder() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            ViewTreeObserver viewTreeObserver = background.getViewTreeObserver();
                            // The layout listener is added only once the image is ready, and it
                            // receives this PostHolder so it can reach the row through the
                            // holder's fields.
                            viewTreeObserver.addOnGlobalLayoutListener(new ScrollLayoutListener(this));
                            // Returning false lets Glide put the drawable into the target itself.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves the failure to Glide's usual handling; no
                            // layout listener is added in this case.
                            return false;
                        }
                    })
                    .into(background);

            // A thumbnail row is 33% of dimens.size tall, so a size of 1080 gives 356 pixels. The
            // height is set right after the load starts, and the image itself arrives later.
            background.getLayoutParams().height = (int) (dimens.size / 100F * 33);


            return true;
        } else {
            // A 55dp square filled with the primary colour; CENTER_CROP scales it to fill the
            // image view at any size, which gives a flat coloured background.
            Bitmap bitmap = Bitmap.createBitmap(ViewUtils.dpToPx(getContext(), 55), ViewUtils.dpToPx(getContext(), 55), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(config.design.theme.primary);
            background.setImageBitmap(bitmap);
            background.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 18% of dimens.size, so a size of 1080 gives 194 pixels and rows without a thumbnail
            // are shorter than rows with one.
            background.getLayoutParams().height = (int) (dimens.size / 100F * 18);
            this.bgText.setVisibility(VISIBLE);
            date.setVisibility(GONE);
        }

        return false;
    }

    // Top offset of the view, summed up through its parents to the root view.
    public final int getAbsoluteTop(View myView) {
        // The recursion stops at the root's direct child, whose top is added while the root's own
        // top is not. A view at top 10 inside a parent at top 40 that sits under the root gives 10
        // + 40 = 50.
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getAbsoluteTop((View) myView.getParent());
    }

    /**
     * Listener of a row's thumbnail load, holding the row for the parallax listeners.
     */
    public abstract class PostHolder implements RequestListener<Drawable> {
        /**
         * Both fields refer to the enclosing row, so an instance created inside isRecyclable
         * carries that row with it.
         */
        public final RedEagleListPostView postView = RedEagleListPostView.this;
        public final RedEagleListPostView listPostView = postView;
    }
}
