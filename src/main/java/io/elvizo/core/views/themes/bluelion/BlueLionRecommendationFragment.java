/*
 * Renders one recommended-post card: title, optional uppercase category badge tinted with the
 * accent colour, and a thumbnail cropped to a wide strip. The theme and screenMetrics fields must
 * be set before onCreateView runs, because both are read there without null checks, and post comes
 * from the base fragment.
 */
package io.elvizo.core.views.themes.bluelion;

import android.content.res.ColorStateList;
import android.os.Bundle;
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

import data.BannerSizer;

import io.elvizo.a9000.R;

import app.blog.cache.AppCache;

import images.ThumbnailLoader;

import com.bumptech.glide.request.RequestOptions;

import app.ui.hooks.HiltRecommendationFragment;

import androidx.core.view.ViewCompat;

public class BlueLionRecommendationFragment extends HiltRecommendationFragment {

  @BindView(R.id.title)
  public TextView title;
  @BindView(R.id.category)
  public TextView category;
  @BindView(R.id.image)
  public ImageView background;

  /**
   * Supplies the accent colour for the category badge; it is read in onCreateView, so it must
   * already be assigned.
   */
  public AppCache theme;

  /**
   * Its height and width set the thumbnail's target size.
   */
  public BannerSizer screenMetrics;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.module_recommendation_fragment, container, false);
    ButterKnife.bind(this, v);

    title.setTypeface(FontUtils.getRegularFont(v.getContext()));
    category.setTypeface(FontUtils.getRegularFont(v.getContext()));

    // The tint goes through ViewCompat, so it also applies on platform versions without a native
    // background tint.
    ViewCompat.setBackgroundTintList(category, ColorStateList.valueOf(theme.design.colors.accent));

    title.setText(post.getTitle());
    // The badge is hidden when the related text is null or empty. Otherwise the text is uppercased
    // with the default locale.
    if (post.getRelated() != null && !post.getRelated()
                                          .isEmpty())
      category.setText(post.getRelated()
                           .toUpperCase());
    else
      category.setVisibility(View.GONE);

    if (post.hasThumbnail()) {
      RequestManager manager = Glide.with(getContext());
      // Glide's override takes width then height. For example, height 1000 and width 480 request a
      // 750 by 120 pixel image, and centerCrop fills that box.
      ThumbnailLoader.load(post, manager)
                     .apply(new RequestOptions().override((int) (screenMetrics.height * 0.75), screenMetrics.width / 4).centerCrop())
                     .into(background);
    }

    return v;
  }
}
