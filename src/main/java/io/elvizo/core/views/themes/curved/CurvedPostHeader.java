/*
 * Fragment for the curved-style post header. onCreateView inflates the header layout and binds
 * four views. onViewCreated fills in the relative date and the title in the primary font, tints
 * the date's background with the palette's primary color and loads the thumbnail when there is
 * one. onSlide fades the title, date and overlay together, and post and config must be set before
 * the view is created.
 */
package io.elvizo.core.views.themes.curved;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.blog.cache.AppCache;
import app.blog.cache.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.theme3.HiltPostHeaderFragment;

import app.fonts.FontUtils;

import io.elvizo.a9000.R;

import images.ThumbnailLoader;

public class CurvedPostHeader extends HiltPostHeaderFragment {

  public AppCache config;
  @BindView(R.id.title) public TextView title;
  @BindView(R.id.date) public TextView date;
  @BindView(R.id.background) public ImageView background;
  @BindView(R.id.overlay) public View overlay;

  /**
   * Ignored while the fragment is not added, when the bound views may not exist yet.
   */
  @Override public void onSlide(float alpha) {
    if (!isAdded()) {
      return;
    }
    // The same alpha, from 0 for invisible to 1 for opaque, goes to all three views; the
    // background image keeps its own.
    title.setAlpha(alpha);
    date.setAlpha(alpha);
    overlay.setAlpha(alpha);
  }

  @Override public View onCreateView(
      LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle
  ) {
    View contentView = layoutInflater.inflate(io.elvizo.a9000.R.layout.post_header_6, viewGroup, false);
    ButterKnife.bind(this, contentView);
    return contentView;
  }

  @Override public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);

    date.setText(ViewUtils.formatRelativeDate(getActivity(), post.getTime()));
    title.setText(post.getTitle());

    date.setTypeface(FontUtils.getPrimaryFont(requireContext()));
    title.setTypeface(FontUtils.getPrimaryFont(requireContext()));

    // mutate gives this view its own copy of the drawable state, so the color change does not
    // reach other views that share the background; the cast requires a GradientDrawable.
    GradientDrawable dateBackground = (GradientDrawable) date.getBackground().mutate();
    dateBackground.setColor(config.design.palette.primary);
    date.setBackground(dateBackground);

    // Without a thumbnail the background image keeps whatever the layout gives it.
    if (post.getThumbnail() != null) {
      RequestManager requestManager = Glide.with(getActivity());
      ThumbnailLoader.load(post, requestManager).into(background);
    }
  }
}
