/*
 * Shows one slide of the post slider: a background thumbnail with title, relative date, divider
 * and a filter overlay on top. onCreateView inflates, binds and reads the no_date argument;
 * onViewCreated then fills the views from the inherited post. onSlide fades the overlay elements
 * while the background stays fully opaque. Text sizes switch to smaller dimensions on devices
 * whose shortest side is at least 600dp.
 */
package io.elvizo.core.views.themes.bluelion;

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

import io.elvizo.a9000.R;

import java.util.GregorianCalendar;

import app.blog.cache.ViewUtils;

import images.ThumbnailLoader;

import app.ui.hooks.HiltSliderFragmentBase;

public class BlueLionSliderFragment extends HiltSliderFragmentBase {

  @BindView(R.id.background)
  public ImageView background;
  @BindView(R.id.divider)
  public View divider;
  @BindView(R.id.title)
  public TextView title;
  @BindView(R.id.date)
  public TextView date;
  @BindView(R.id.filter)
  public ImageView filter;

  /**
   * Set from the no_date argument in onCreateView. When true, the date and divider become
   * invisible but keep their space.
   */
  public Boolean hideDate = false;

  @Override
  public void onSlide(float alpha) {
    // Skipped when the fragment is not added, because the bound views may not exist then.
    if (!isAdded())
      return;

    // Only the overlay elements fade, so the background image stays visible at any alpha.
    title.setAlpha(alpha);
    date.setAlpha(alpha);
    divider.setAlpha(alpha);
    filter.setAlpha(alpha);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.post_slider_2, container, false);
    ButterKnife.bind(this, v);
    hasRestored = true;

    // getArguments must be non-null here, or this line throws; a missing key defaults to showing
    // the date.
    hideDate = getArguments().getBoolean("no_date", false);

    return v;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (post != null) {
      // A post without a time shows the current time, which formats as the most recent relative
      // date.
      if (post.getTime() != null) {
        date.setText(ViewUtils.formatRelativeDate(getActivity(), post.getTime()));
      } else {
        date.setText(ViewUtils.formatRelativeDate(getActivity(), new GregorianCalendar().getTimeInMillis()));
      }

      // INVISIBLE rather than GONE keeps the title from shifting when the date is hidden.
      if (hideDate) {
        date.setVisibility(View.INVISIBLE);
        divider.setVisibility(View.INVISIBLE);
      } else {
        date.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
      }

      title.setText(post.getTitle());
      title.setLineSpacing(0, 1.1f);
      // For example, smallestScreenWidthDp 600 selects the S15/S17 sizes, while 599 selects the
      // main slider sizes; COMPLEX_UNIT_PX is used because getDimension already returns pixels.
      if (isCompactLayout()) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.S15));
        date.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.S17));
      } else {
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.main_slider_title));
        date.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.main_slider_date));
      }

      // No thumbnail leaves whatever the layout puts in the background view.
      if (post.getThumbnail() != null) {
        RequestManager manager = Glide.with(requireContext());
        ThumbnailLoader.load(post, manager).into(background);
      }
    }
  }

  /**
   * Tablets (at least 600dp on the short side) get the smaller slider texts.
   */
  public boolean isCompactLayout() {
    return getResources().getConfiguration().smallestScreenWidthDp >= 600;
  }
}
