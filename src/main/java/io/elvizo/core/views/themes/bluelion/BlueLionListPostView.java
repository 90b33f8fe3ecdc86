/*
 * Builds the default theme's post row. The constructor inflates the layout, binds the views, hides
 * the date and divider when the settings say so, sets the fonts and points container at blend.
 * isRecyclable then fills the row from the post field, loads the thumbnail with Glide, dims it as
 * the settings require, and returns whether a thumbnail was shown.
 */
package io.elvizo.core.views.themes.bluelion;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.blog.cache.AppCache;
import app.blog.cache.ViewUtils;

import data.AppDependencies;

import app.fonts.FontUtils;

import images.ThumbnailLoader;

import io.elvizo.a9000.R;

import ui.views.PostView;

/**
 * Post row of the default theme: the thumbnail under a dark mask, with the title and date on it.
 */
public class BlueLionListPostView extends PostView {

  @BindView(R.id.background) public ImageView background;
  @BindView(R.id.filter) public View filter;
  @BindView(R.id.title) public TextView title;
  @BindView(R.id.divider) public View divider;
  @BindView(R.id.date) public TextView date;
  @BindView(R.id.blend_view) public RelativeLayout blend;

  public final AppCache appConfig;

  public BlueLionListPostView(Context context, AppCache appConfig, AppDependencies dependencies) {
    super(context, appConfig, dependencies);
    this.appConfig = appConfig;
    inflate(getContext(), R.layout.post_list_item_2, this);
    ButterKnife.bind(this, this);

    if (appConfig.appInfo.getSettings().getPostsListDateHide()) {
      date.setVisibility(GONE);
      divider.setVisibility(GONE);
    }

    title.setTypeface(FontUtils.getTitleFont(getContext()));
    date.setTypeface(FontUtils.getDateFont(getContext()));
    // container is a PostView field; here it is set to the blend layout.
    container = blend;
  }

  /**
   * Shows the current post and returns whether it has a thumbnail.
   */
  @Override public boolean isRecyclable() {
    title.setText(post.getTitle());
    // When the time is null, the date text is left untouched.
    if (post.getTime() != null) {
      date.setText(ViewUtils.formatRelativeDate(getContext(), post.getTime()));
    }
    title.setLineSpacing(0, 1.1f);

    if (post.getThumbnail() != null) {
      RequestManager requestManager = Glide.with(getContext());
      ThumbnailLoader.load(post, requestManager).into(background);
      // The filter is cleared before the dim check, so a reused row does not keep the dimming of
      // an earlier post.
      background.clearColorFilter();
      // Posts whose content was read get a darker image.
      if (appConfig.appInfo.getSettings().getPostsDimRead() && appConfig.postContents.containsKey(post.getId())) {
        // MULTIPLY with 0x7F roughly halves each colour channel; e.g. a white channel of 255
        // becomes about 127.
        background.setColorFilter(0xFF7F7F7F, PorterDuff.Mode.MULTIPLY);
      }
      return true;
    }
    // Clearing the image keeps a reused row from showing another post's thumbnail.
    background.setImageDrawable(null);
    return false;
  }
}
