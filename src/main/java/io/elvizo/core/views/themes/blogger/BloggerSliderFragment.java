/*
 * Shows one post as a slide page in the blogger theme. onCreateView inflates and binds the layout,
 * applies the date and count visibility settings and the fonts, and enlarges the title in
 * fullscreen. onViewCreated then fills the views from the inherited post. onSlide fades the
 * overlay, title and date strip as the page is dragged. appConfig is a public field that must be
 * set before onCreateView runs, since both lifecycle methods read it.
 */
package io.elvizo.core.views.themes.blogger;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.fonts.FontUtils;

import io.elvizo.a9000.R;

import app.blog.cache.AppCache;
import app.blog.cache.DateFormatter;

import rd.PostSliderFragment;
import images.ThumbnailLoader;

import androidx.core.view.ViewCompat;

public class BloggerSliderFragment extends PostSliderFragment {

  @BindView(R.id.title) public TextView title;
  @BindView(R.id.date1) public TextView dateTime;
  @BindView(R.id.date2) public TextView dateDate;
  @BindView(R.id.comments) public TextView comments;
  @BindView(R.id.container_time_date) public ViewGroup timeDateContainer;
  @BindView(R.id.background) public ImageView background;
  @BindView(R.id.overlay) public View overlay;

  /**
   * Not assigned in this class; if it is null at onCreateView, the first settings read fails.
   */
  public AppCache appConfig;

  /**
   * The overlay tops out at 0.9 alpha, while the title and date strip reach 1; at an offset of 0.5
   * the overlay is 0.45 and the title 0.5.
   */
  @Override public void onSlide(float slideOffset) {
    overlay.setAlpha(0.9f * slideOffset);
    title.setAlpha(slideOffset);
    timeDateContainer.setAlpha(slideOffset);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.post_slider_3, container, false);
    ButterKnife.bind(this, view);
    // Sets the inherited hasRestored flag on every view creation.
    hasRestored = true;

    // Hide date if not enabled
    if (appConfig.appInfo.getSettings().getPostsListDateHide()) {
      dateDate.setVisibility(View.GONE);
      dateTime.setVisibility(View.GONE);
    }

    // Make whole container gone
    if (appConfig.appInfo.getSettings().getPostsListDateHide() &&
        appConfig.appInfo.getSettings().getPostsCommentcountHide()) {
      timeDateContainer.setVisibility(View.GONE);
    }

    title.setTypeface(FontUtils.loadFont(requireContext(), R.font.open_sans_light));
    dateDate.setTypeface(FontUtils.getDateFont(requireContext()));
    dateTime.setTypeface(FontUtils.getDateFont(requireContext()));
    comments.setTypeface(FontUtils.getCountFont(requireContext()));

    if (isFullscreen()) {
      // getDimension already returns pixels, so the size is passed as COMPLEX_UNIT_PX to avoid
      // scaling it a second time.
      title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          getResources().getDimension(R.dimen.S22));
    }
    return view;
  }

  /**
   * Runs after onCreateView, so the bound fields exist; super is called first, before the views
   * are filled.
   */
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    title.setText(post.getTitle());
    dateDate.setText(DateFormatter.format(post.getTime(), "dd. MMM."));
    dateTime.setText(
        DateFormatter.format(post.getTime(), "hh:mm") + " " + getResources().getString(R.string.generic_time_suffix));

    if (!appConfig.appInfo.getSettings().getPostsCommentcountHide()) {
      comments.setText(String.valueOf(
          appConfig.appInfo.getSettings().getPostsListViewsShow() ? post.getViewCount()
              : post.getCommentCount()));
    }
    ViewCompat.setBackgroundTintList(comments, ColorStateList.valueOf(appConfig.design.colors.primary));
    if (post.getThumbnail() != null) {
      // With no thumbnail, the background keeps whatever the layout gives it.
      RequestManager requestManager = Glide.with(getActivity());
      ThumbnailLoader.load(post, requestManager).into(background);
    }
  }
}
