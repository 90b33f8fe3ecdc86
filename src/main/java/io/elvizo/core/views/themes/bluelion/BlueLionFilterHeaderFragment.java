/*
 * Shows a header for a filtered list in the blue lion theme, with a background image, a title and
 * an optional search bar. onCreateView inflates and binds the layout. onViewCreated applies the
 * fonts and color, shows or hides the search bar, and fills the title and image from the inherited
 * content. onSlide fades the mask, underline and title together as the header is dragged.
 * appConfig is a public field that must be set before onViewCreated reads it.
 */
package io.elvizo.core.views.themes.bluelion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import app.fonts.FontUtils;

import io.elvizo.a9000.R;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Content;

import app.blog.cache.AppCache;

import app.ui.hooks.HiltFilterHeaderFragment;

public class BlueLionFilterHeaderFragment extends HiltFilterHeaderFragment {

  @BindView(R.id.title) public TextView title;
  @BindView(R.id.searchText) public TextView searchText;
  @BindView(R.id.headerBackground) public ImageView headerBackground;
  @BindView(R.id.backgroundMask) public View backgroundMask;
  @BindView(R.id.titleUnderline) public View titleUnderline;
  @BindView(R.id.topSeperator) public View topSeperator;
  @BindView(R.id.searchBar) public RelativeLayout searchBar;

  public AppCache appConfig;

  /**
   * All three views take the same alpha, so an offset of 0 hides them and 1 shows them fully.
   */
  @Override public void onSlide(float slideOffset) {
    backgroundMask.setAlpha(slideOffset);
    titleUnderline.setAlpha(slideOffset);
    title.setAlpha(slideOffset);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.image_header, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    title.setTypeface(FontUtils.getTitleFont(requireContext()));
    searchText.setTypeface(FontUtils.getTitleFont(requireContext()));
    topSeperator.setBackgroundColor(appConfig.design.colors.primary);
    Bundle arguments = getArguments();
    // Only the presence of the search key matters; its value is not read, and missing arguments
    // hide the bar.
    if (arguments != null && arguments.containsKey("search")) {
      searchBar.setVisibility(View.VISIBLE);
    } else {
      searchBar.setVisibility(View.GONE);
    }
    // With no content, the title and image are left as the layout sets them.
    Content content = this.content;
    if (content != null) {
      title.setText(content.getTitle());
      // Glide.with(this) ties the load to the fragment's lifecycle.
      Glide.with(this).load(this.content.getThumbnail().getUrl()).into(headerBackground);
    }
  }
}
