package io.elvizo.core.views.themes.bluelion;

import android.content.Context;

import app.blog.cache.AppCache;

import data.AppDependencies;

/**
 * Row of a filter category: the BlueLion post row with its title only, without date.
 */
public class BlueLionFilterListPostView extends BlueLionListPostView {

  public BlueLionFilterListPostView(Context context, AppCache appConfig, AppDependencies dependencies) {
    super(context, appConfig, dependencies);
    date.setVisibility(GONE);
    divider.setVisibility(GONE);
  }
}
