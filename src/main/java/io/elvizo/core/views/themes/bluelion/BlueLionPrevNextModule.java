/*
 * Builds the previous/next post strip for a post view. The constructor does all the work in order:
 * it inflates the layout, binds the views, styles fonts and the accent-coloured buttons, then uses
 * the inherited hasPrev and hasNext checks to pick one of three layouts. A side that has a post
 * gets its title, an optional Glide thumbnail, a layout weight and a click listener with a code
 * for that case. When there is neither a previous nor a next post, the whole module is set to
 * GONE.
 */
package io.elvizo.core.views.themes.bluelion;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.fonts.FontUtils;

import io.elvizo.a9000.R;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;

import app.blog.cache.AppCache;

import images.ThumbnailLoader;

import app.ui.hooks.PrevNextClickListener;

import xd.PrevNextModuleBase;

public class BlueLionPrevNextModule extends PrevNextModuleBase {

  /**
   * ButterKnife assigns these fields from ids in module_prevnext through the matching _ViewBinding
   * class, so they stay non-private and are null until bind runs.
   */
  @BindView(R.id.prevBackground)
  public ImageView prevBackground;
  @BindView(R.id.nextBackground)
  public ImageView nextBackground;
  @BindView(R.id.prevButton)
  public TextView prevButton;
  @BindView(R.id.nextButton)
  public TextView nextButton;
  @BindView(R.id.prevTitle)
  public TextView prevTitle;
  @BindView(R.id.nextTitle)
  public TextView nextTitle;
  @BindView(R.id.prevLayout)
  public RelativeLayout prevLayout;
  @BindView(R.id.nextLayout)
  public RelativeLayout nextLayout;

  public BlueLionPrevNextModule(Context context, Post post, AppCache config) {
    super(context, post, config);

    // Inflating into this view must come before the bind call, because each binding lookup throws
    // when its id is not yet among the children.
    inflate(context, R.layout.module_prevnext, this);

    ButterKnife.bind(this, this);

    prevTitle.setTypeface(FontUtils.getBoldFont(getContext()));
    nextTitle.setTypeface(FontUtils.getBoldFont(getContext()));
    prevButton.setTypeface(FontUtils.getRegularFont(getContext()));
    nextButton.setTypeface(FontUtils.getRegularFont(getContext()));

    // mutate gives this button its own drawable state, so recolouring it does not recolour other
    // views that share the same background resource; the cast requires the background to be a
    // GradientDrawable.
    GradientDrawable background = (GradientDrawable) prevButton.getBackground()
                                                               .mutate();
    background.setColor(config.design.colors.accent);
    prevButton.setBackground(background);
    background = (GradientDrawable) nextButton.getBackground()
                                              .mutate();
    background.setColor(config.design.colors.accent);
    nextButton.setBackground(background);

    // Only a next post exists, so only the next half is filled in and made clickable.
    if (hasNext() && !hasPrev()) {
      nextTitle.setText(nextPost.getTitle());
      if (nextPost.hasThumbnail()) {
        RequestManager manager = Glide.with(getContext());
        ThumbnailLoader.load(nextPost, manager).into(nextBackground);
      }

      // Weights 2 and 0 give the next side all of the weighted width and leave the previous side
      // none; with 1 and 1 further down, each side gets half.
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nextLayout.getLayoutParams();
      layoutParams.weight = 2;
      nextLayout.setLayoutParams(layoutParams);

      layoutParams = (LinearLayout.LayoutParams) prevLayout.getLayoutParams();
      layoutParams.weight = 0;
      prevLayout.setLayoutParams(layoutParams);

      // Each case passes its own code (0 to 3) to the listener, so one listener class can tell the
      // layouts and sides apart.
      nextLayout.setOnClickListener(new PrevNextClickListener(this, 0));
    } else if (hasPrev() && !hasNext()) {
      // Mirror of the next-only case: here only the previous post is shown and it takes the full
      // weighted width.
      prevTitle.setText(prevPost.getTitle());
      if (prevPost.hasThumbnail()) {
        RequestManager manager = Glide.with(getContext());
        ThumbnailLoader.load(prevPost, manager).into(prevBackground);
      }

      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nextLayout.getLayoutParams();
      layoutParams.weight = 0;
      nextLayout.setLayoutParams(layoutParams);

      layoutParams = (LinearLayout.LayoutParams) prevLayout.getLayoutParams();
      layoutParams.weight = 2;
      prevLayout.setLayoutParams(layoutParams);

      prevLayout.setOnClickListener(new PrevNextClickListener(this, 1));
    } else if (hasNext() && hasPrev()) {
      // Both neighbours exist, so both thumbnails load independently, and a side without a
      // thumbnail keeps its layout default image.
      prevTitle.setText(prevPost.getTitle());
      if (prevPost.hasThumbnail()) {
        RequestManager manager = Glide.with(getContext());
        ThumbnailLoader.load(prevPost, manager).into(prevBackground);
      }

      nextTitle.setText(nextPost.getTitle());
      if (nextPost.hasThumbnail()) {
        RequestManager manager = Glide.with(getContext());
        ThumbnailLoader.load(nextPost, manager).into(nextBackground);
      }

      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nextLayout.getLayoutParams();
      layoutParams.weight = 1;
      nextLayout.setLayoutParams(layoutParams);

      layoutParams = (LinearLayout.LayoutParams) prevLayout.getLayoutParams();
      layoutParams.weight = 1;
      prevLayout.setLayoutParams(layoutParams);

      // Codes 2 and 3 separate the two sides of the split layout. The final else, reached when
      // there is no neighbour at all, hides the module.
      prevLayout.setOnClickListener(new PrevNextClickListener(this, 2));
      nextLayout.setOnClickListener(new PrevNextClickListener(this, 3));
    } else
      setVisibility(View.GONE);
  }
}
