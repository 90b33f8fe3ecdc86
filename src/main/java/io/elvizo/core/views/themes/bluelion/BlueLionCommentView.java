/*
 * Renders a single comment for the blue lion theme, and, in a nested class, the comment count
 * header. The constructor inflates the item, binds the views, and applies the fonts and the
 * primary theme color once. isRecyclable then binds the inherited comment: it indents the row by
 * reply depth, shows the plus marker and loads the avatar. It always returns false. The header
 * view uses the same primary color for its background and its count text, and setCount writes the
 * number.
 */
package io.elvizo.core.views.themes.bluelion;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import data.BannerSizer;

import io.elvizo.a9000.R;
import io.elvizo.core.ui.old.views.custom.Circle;

import app.blog.cache.AppCache;
import app.blog.cache.DateFormatter;

import com.bumptech.glide.request.RequestOptions;

import androidx.core.view.ViewCompat;

import app.fonts.FontUtils;

import ui.views.CommentView;

public class BlueLionCommentView extends CommentView {

  @BindView(R.id.name) public TextView name;
  @BindView(R.id.content) public TextView content;
  @BindView(R.id.date) public TextView date;
  @BindView(R.id.plusLabel) public TextView plusLabel;
  @BindView(R.id.user_image) public ImageView userImage;
  @BindView(R.id.filterView) public ImageView depthArrow;
  @BindView(R.id.plusHighlighter) public Circle plusHighlighter;
  @BindView(R.id.mainLayout) public RelativeLayout container;
  /**
   * Supplies the width from which the per-level indent is derived.
   */
  public final BannerSizer dimens;

  public BlueLionCommentView(Context context, AppCache appConfig, BannerSizer dimens) {
    // appConfig is used only here, for colors, and is not kept.
    super(context);
    this.dimens = dimens;
    inflate(context, R.layout.module_comment_item, this);
    ButterKnife.bind(this, this);
    plusLabel.setTypeface(FontUtils.getTitleFont(getContext()));
    name.setTypeface(FontUtils.getBodyFont(getContext()));
    date.setTypeface(FontUtils.getBodyFont(getContext()));
    content.setTypeface(FontUtils.getBodyFont(getContext()));

    // -- Theme coloring --
    name.setTextColor(appConfig.design.colors.primary);
    plusHighlighter.setBackgroundColor(appConfig.design.colors.primary);
    ViewCompat.setBackgroundTintList(plusLabel, ColorStateList.valueOf(appConfig.design.colors.primary));
    // --------------------
  }

  /**
   * Rebinds every view from comment on each call, so any visibility or margin set for an earlier
   * comment is overwritten.
   */
  @Override public boolean isRecyclable() {
    int intValue = comment.getDepth();
    if (intValue > 0) {
      depthArrow.setVisibility(View.VISIBLE);
    } else {
      depthArrow.setVisibility(View.GONE);
    }

    RelativeLayout.LayoutParams layoutParams =
        (RelativeLayout.LayoutParams) container.getLayoutParams();
    // Indent replies by a twelfth of the width per depth level
    int depthStep = dimens.width / 12;
    // Uses integer division: a width of 1080 gives a step of 90, so depth 2 gets a 180 px left
    // margin and depth 0 gets none; a width under 12 gives 0 at every depth.
    layoutParams.setMargins(
        (comment.getDepth()) * depthStep, 0, 0, 0);
    // Setting the params back makes the margin change take effect on the next layout.
    container.setLayoutParams(layoutParams);
    plusHighlighter.setVisibility(comment.isPlus() ? VISIBLE : GONE);
    plusLabel.setVisibility(comment.isPlus() ? VISIBLE : GONE);
    name.setText(comment.getName());
    date.setText(DateFormatter.formatRelative(getContext(), comment.getTime()));
    content.setText(comment.getContent());
    // Loads the avatar through Glide, tied to the view's context.
    RequestBuilder<Drawable> builder =
        Glide.with(getContext()).load(comment.getAvatar());
    RequestOptions options = new RequestOptions()
        .centerCrop();
    builder.apply(options.fitCenter())
        .into(userImage);

    return false;
  }

  public static class BlueLionCommentHeaderView extends CommentView.CommentCountView {

    @BindView(R.id.count) public TextView count;
    @BindView(R.id.label) public TextView label;

    /**
     * Colors the whole header background with the primary color.
     */
    public BlueLionCommentHeaderView(Context context, AppCache appConfig) {
      super(context);
      inflate(context, R.layout.module_comment_header, this);
      ButterKnife.bind(this, this);

      setBackgroundColor(appConfig.design.colors.primary);

      count.setTextColor(appConfig.design.colors.primary);
      count.setTypeface(FontUtils.getCountFont(getContext()));
      label.setTypeface(FontUtils.getCountFont(getContext()));
    }

    /**
     * Writes the count in decimal, so 7 becomes "7".
     */
    @Override public void setCount(int count) {
      this.count.setText(String.valueOf(count));
    }
  }
}
