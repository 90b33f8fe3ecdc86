/*
 * Builds one row of a post list in the blogger theme. The constructor inflates the row layout,
 * binds its views, hides the date or the whole date-and-count strip according to app settings, and
 * sets the fonts. isRecyclable later fills the row from the inherited post. Settings are read from
 * the AppCache on each bind, so a changed setting shows on the next bind. The thumbnail branch
 * decides whether the background image is shown and what isRecyclable returns.
 */
package io.elvizo.core.views.themes.blogger;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.fonts.FontUtils;

import data.AppDependencies;

import io.elvizo.a9000.R;

import app.blog.cache.AppCache;
import app.blog.cache.DateFormatter;

import images.ThumbnailLoader;

import androidx.core.view.ViewCompat;

import ui.views.PostView;

public class BloggerListPostView extends PostView {

  @BindView(R.id.title) public TextView title;
  @BindView(R.id.date1) public TextView dateTime;
  @BindView(R.id.date2) public TextView dateDate;
  @BindView(R.id.comments) public TextView comments;
  @BindView(R.id.background) public ImageView background;
  @BindView(R.id.blend_view) public RelativeLayout blend;
  @BindView(R.id.container_time_date) public ViewGroup timeDateContainer;

  /**
   * Kept so that isRecyclable can read the settings, the design colors and the postContents map
   * after construction.
   */
  public final AppCache appConfig;

  public BloggerListPostView(Context context, AppCache appConfig, AppDependencies dependencies) {
    super(context, appConfig, dependencies);
    this.appConfig = appConfig;
    // Inflation must come before ButterKnife.bind, because bind looks up each R.id among the
    // inflated children and throws if one is absent.
    inflate(getContext(), R.layout.post_list_item_3, this);
    ButterKnife.bind(this, this);

    // Hide date if not enabled
    if (appConfig.appInfo.getSettings().getPostsListDateHide()) {
      dateDate.setVisibility(GONE);
      dateTime.setVisibility(GONE);
    }

    // Make whole container gone
    if (appConfig.appInfo.getSettings().getPostsListDateHide() &&
        appConfig.appInfo.getSettings().getPostsCommentcountHide()) {
      // The strip is dropped only when both the date and the count are hidden; with only the count
      // hidden, it stays for the date.
      timeDateContainer.setVisibility(GONE);
    }

    title.setTypeface(FontUtils.loadFont(getContext(), R.font.open_sans_light));
    dateDate.setTypeface(FontUtils.getDateFont(getContext()));
    dateTime.setTypeface(FontUtils.getDateFont(getContext()));
    comments.setTypeface(FontUtils.getCountFont(getContext()));
    // Assigns the bound blend layout to the inherited container field.
    container = blend;
  }

  /**
   * Fills the row from post and returns true when a thumbnail was loaded into the background, or
   * false when the post has none and the background is hidden.
   */
  @Override public boolean isRecyclable() {
    title.setText(post.getTitle());
    dateDate.setText(DateFormatter.format(post.getTime(), "dd. MMM."));
    dateTime.setText(
        DateFormatter.format(post.getTime(), "hh:mm") + " " + getResources().getString(R.string.generic_time_suffix));
    if (!appConfig.appInfo.getSettings().getPostsCommentcountHide()) {
      // Shows the view count when PostsListViewsShow is on, and the comment count otherwise; while
      // the count is hidden, the text is left as it was.
      comments.setText(String.valueOf(
          appConfig.appInfo.getSettings().getPostsListViewsShow() ? post.getViewCount()
              : post.getCommentCount()));
    }
    ViewCompat.setBackgroundTintList(comments, ColorStateList.valueOf(appConfig.design.colors.primary));
    // Resets the line spacing to no extra space and a multiplier of 1.
    title.setLineSpacing(0, 1);

    if (post.getThumbnail() != null) {
      // A reused row may have hidden the background or dimmed it for a read post.
      background.setVisibility(VISIBLE);
      background.clearColorFilter();
      RequestManager requestManager = Glide.with(getContext());
      ThumbnailLoader.load(post, requestManager).into(background);
      // Color blend if dim on read is enabled
      if (appConfig.appInfo.getSettings().getPostsDimRead() && appConfig.postContents.containsKey(
          post.getId())) {
        // MULTIPLY with an opaque grey of 0x7F per channel scales each color channel by 127/255,
        // so a channel of 200 becomes about 99 and the image looks about half as bright.
        background.setColorFilter(0xFF7F7F7F, PorterDuff.Mode.MULTIPLY);
      }
      return true;
    } else {
      background.setVisibility(GONE);
      return false;
    }
  }
}
