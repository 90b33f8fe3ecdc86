/*
 * Fragment for one curved-style slider page. onCreateView inflates the slider layout, binds the
 * title, date and background and sets the inherited hasRestored flag. onViewCreated fills in the
 * relative date and the title, colors the date with the palette's primary color and loads the
 * thumbnail when there is one. post and config must be set before the view is created; onSlide
 * does nothing.
 */
package io.elvizo.core.views.themes.curved;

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

import app.theme3.HiltSliderFragment;

import app.fonts.FontUtils;

import io.elvizo.a9000.R;

import images.ThumbnailLoader;

public class CurvedSliderFragment extends HiltSliderFragment {

  public AppCache config;
  @BindView(R.id.title) public TextView title;
  @BindView(R.id.date) public TextView date;
  @BindView(R.id.background) public ImageView background;

  @Override public View onCreateView(
      LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle
  ) {
    View contentView = layoutInflater.inflate(io.elvizo.a9000.R.layout.post_slider_6, viewGroup, false);
    ButterKnife.bind(this, contentView);
    // Set as soon as the view is inflated, before onViewCreated runs.
    hasRestored = true;
    return contentView;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    this.date.setText(ViewUtils.formatRelativeDate(getActivity(), post.getTime()));
    this.title.setText(post.getTitle());

    // The date uses a fixed bold font resource, while the title follows the primary font.
    this.date.setTypeface(
        FontUtils.getFont(requireContext(), io.elvizo.a9000.R.font.nunito_bold));
    this.title.setTypeface(FontUtils.getPrimaryFont(requireContext()));

    this.date.setTextColor(config.design.palette.primary);

    // Without a thumbnail the background image keeps whatever the layout gives it.
    if (post.getThumbnail() != null) {
      RequestManager requestManager = Glide.with(getActivity());
      ThumbnailLoader.load(post, requestManager).into(background);
    }
  }

  @Override public void onSlide(float slideOffset) {

  }
}
