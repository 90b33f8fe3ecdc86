/*
 * Renders one post row in the curved style. The constructor inflates the row layout, binds five
 * views, hides the date when the settings ask, applies the primary font and points the inherited
 * container at the blend layout. isRecyclable fills the title, relative date and timestamp text.
 * With no thumbnail it paints a square in the primary color, shows the timestamp text and returns
 * false; otherwise it loads the thumbnail, dims it when dimming is on and the post id is a key of
 * config.postContents, and returns true.
 */
package io.elvizo.core.views.themes.curved;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.blog.cache.AppCache;
import app.blog.cache.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.fonts.FontUtils;

import io.elvizo.a9000.R;

import data.AppDependencies;

import images.ThumbnailLoader;

import ui.views.PostView;

public class CurvedListPostView extends PostView {

  public final AppCache config;
  @BindView(R.id.title) public TextView title;
  @BindView(R.id.date) public TextView date;
  @BindView(R.id.background_alternative) public TextView bgText;
  @BindView(R.id.background) public ImageView background;
  @BindView(R.id.blend_view) public RelativeLayout blend;

  public CurvedListPostView(Context context, AppCache config, AppDependencies dataProvider) {
    super(context, config, dataProvider);
    this.config = config;

    View.inflate(getContext(), R.layout.post_list_item_6, this);
    ButterKnife.bind(this, this);

    // The date is hidden once here; isRecyclable still sets its text, but the view stays gone.
    if (config.appInfo.getSettings().getPostsListDateHide()) {
      date.setVisibility(View.GONE);
    }

    title.setTypeface(FontUtils.getPrimaryFont(getContext()));
    date.setTypeface(FontUtils.getPrimaryFont(getContext()));
    bgText.setTypeface(FontUtils.getPrimaryFont(getContext()));

    // From here on the inherited container field refers to the blend layout.
    container = blend;
  }

  @Override public boolean isRecyclable() {
    // post must be set before binding; the fallback text gets the formatted timestamp.
    title.setText(post.getTitle());
    date.setText(ViewUtils.formatRelativeDate(getContext(), post.getTime()));
    bgText.setText(ViewUtils.formatTimestamp(post.getTime(), ""));

    // Resets the spacing to no extra space and a 1.0 multiplier on each bind.
    title.setLineSpacing(0, 1.0F);
    // A reused row may still carry the dimming of a read post.
    background.clearColorFilter();

    if (post.getThumbnail() == null) {
      // No thumbnail: fill a square with the primary color and show the fallback text.
      Bitmap bitmap = Bitmap.createBitmap(ViewUtils.dpToPx(getContext(), 55),
          ViewUtils.dpToPx(getContext(), 55),
          Bitmap.Config.ARGB_8888);
      // Each bind without a thumbnail allocates a new square bitmap, 55 dp on a side, filled with
      // the primary color.
      bitmap.eraseColor(config.design.palette.primary);
      background.setImageBitmap(bitmap);
      this.bgText.setVisibility(View.VISIBLE);
      return false;
    }

    // Hides the fallback text that a reused row may still show.
    this.bgText.setVisibility(View.GONE);
    RequestManager requestManager = Glide.with(getContext());
    ThumbnailLoader.load(post, requestManager).into(background);
    // Dims only when the setting is on and the post id is a key of config.postContents.
    if (config.appInfo.getSettings().getPostsDimRead()) {
      if (config.postContents.containsKey(post.getId())) {
        // MULTIPLY with 0xFF7F7F7F scales each color channel by 127/255, about half; a channel
        // value of 200 becomes about 100.
        background.setColorFilter(0xFF7F7F7F, PorterDuff.Mode.MULTIPLY);
      }
    }
    return true;
  }
}
