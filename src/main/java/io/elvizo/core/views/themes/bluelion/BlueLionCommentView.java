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

import fc.BannerSizer;

import io.elvizo.a9000.R;
import io.elvizo.core.ui.old.views.custom.Circle;

import j4.CenterCrop;
import j4.DownsampleStrategy;
import j4.FitCenter;

import app.blog.cache.AppCache;
import app.blog.cache.DateFormatter;

import s4.RequestOptions;

import t2.TintUtils;

import f7.FontUtils;

import ui.views.CommentView;

/**
 * Comment row for the blue lion theme. dimens supplies the width used to indent replies.
 */
public class BlueLionCommentView extends CommentView {

  @BindView public TextView name;
  @BindView public TextView content;
  @BindView public TextView date;
  @BindView public TextView plusLabel;
  @BindView public ImageView userImage;
  @BindView public ImageView depthArrow;
  @BindView public Circle plusHighlighter;
  @BindView public RelativeLayout container;
  public final BannerSizer dimens;

  public BlueLionCommentView(Context context, AppCache appConfig, BannerSizer dimens) {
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
    TintUtils.applyTint(plusLabel, ColorStateList.valueOf(appConfig.design.colors.primary));
    // --------------------
  }

  /**
   * Writes the current comment into the row and always returns false.
   */
  @Override public boolean isActive() {
    int intValue = comment.getDepth();
    // Only replies with a depth above 0 show the arrow.
    if (intValue > 0) {
      depthArrow.setVisibility(View.VISIBLE);
    } else {
      depthArrow.setVisibility(View.GONE);
    }

    RelativeLayout.LayoutParams layoutParams =
        (RelativeLayout.LayoutParams) container.getLayoutParams();
    // Indent replies by a twelfth of the width per depth level
    int depthStep = dimens.width / 12;
    layoutParams.setMargins(
        (comment.getDepth()) * depthStep, 0, 0, 0);
    // The params are set again so that the new margin takes effect.
    container.setLayoutParams(layoutParams);
    // Plus comments show both the highlighter and the label; all other comments hide both.
    plusHighlighter.setVisibility(comment.isPlus() ? VISIBLE : GONE);
    plusLabel.setVisibility(comment.isPlus() ? VISIBLE : GONE);
    name.setText(comment.getName());
    date.setText(DateFormatter.formatRelative(getContext(), comment.getTime()));
    content.setText(comment.getContent());
    // The avatar request is made through Glide with this view's context.
    RequestBuilder<Drawable> builder =
        Glide.with(getContext()).load(comment.getAvatar());
    RequestOptions options = new RequestOptions()
        .transform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop());
    options.scaleOnly = true;
    builder.apply(options.transform(DownsampleStrategy.CENTER_INSIDE, new FitCenter()))
        .into(userImage);

    return false;
  }

  public static class BlueLionCommentHeaderView extends CommentView.CommentCountView {

    @BindView public TextView count;
    @BindView public TextView label;

    public BlueLionCommentHeaderView(Context context, AppCache appConfig) {
      super(context);
      inflate(context, R.layout.module_comment_header, this);
      ButterKnife.bind(this, this);

      // The header background and the count text both use the primary color.
      setBackgroundColor(appConfig.design.colors.primary);

      count.setTextColor(appConfig.design.colors.primary);
      count.setTypeface(FontUtils.getCountFont(getContext()));
      label.setTypeface(FontUtils.getCountFont(getContext()));
    }

    @Override public void setCount(int count) {
      // A count of 0 is shown as "0".
      this.count.setText(String.valueOf(count));
    }
  }
}
