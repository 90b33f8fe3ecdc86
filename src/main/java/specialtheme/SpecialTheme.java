package specialtheme;

import android.content.Context;

import api.ApiServiceProvider;

import app.blog.cache.AppCache;

import bradevik.SearchFilterHeaderFragment;

import data.AppDependencies;
import data.BannerSizer;
import data.SessionStore;

import io.elvizo.core.views.themes.bluelion.BlueLionTheme;

import ui.views.PostDetailFragment;

/**
 * The BlueLion theme of app 1968: its filter headers show a search box where a category has no
 * title (FilterFragment gives the header the "search" argument for this app).
 */
public class SpecialTheme extends BlueLionTheme {

  public SpecialTheme(Context context, BannerSizer bannerSizer, AppCache appConfig, SessionStore sessionStore,
      AppDependencies dataProvider, ApiServiceProvider app) {
    super(context, bannerSizer, appConfig, sessionStore, dataProvider, app);
  }

  @Override
  public Class<? extends PostDetailFragment> getFilterFragmentClass() {
    return SearchFilterHeaderFragment.class;
  }
}
