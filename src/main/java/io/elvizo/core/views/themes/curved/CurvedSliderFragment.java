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

import curvedtheme.HiltSliderFragment;

import fonts.FontUtils;

import thumbnails.ThumbnailLoader;

public class CurvedSliderFragment extends HiltSliderFragment {

  public AppCache config;
  @BindView public TextView title;
  @BindView public TextView date;
  @BindView public ImageView background;

  @Override public View onCreateView(
      LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle
  ) {
    View contentView = layoutInflater.inflate(io.elvizo.a9000.R.layout.post_slider_6, viewGroup, false);
    ButterKnife.bind(this, contentView);
    hasRestored = true;
    return contentView;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    this.date.setText(ViewUtils.formatRelativeDate(r(), post.getTime()));
    this.title.setText(post.getTitle());

    this.date.setTypeface(
        FontUtils.getFont(q0(), io.elvizo.a9000.R.font.nunito_bold));
    this.title.setTypeface(FontUtils.getPrimaryFont(q0()));

    this.date.setTextColor(config.design.palette.primary);

    if (post.getThumbnail() != null) {
      RequestManager requestManager = Glide.with(r());
      ThumbnailLoader.load(post, requestManager).into(background);
    }
  }

  @Override public void onSlide(float slideOffset) {

  }
}
