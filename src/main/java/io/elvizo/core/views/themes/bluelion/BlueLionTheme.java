/*
 * Supplies the Blue Lion set of views for the blog screens. Each create method builds a fresh Blue
 * Lion view or a HeaderView.SliderHeaderView from the shared context, appConfig and dataProvider,
 * and bindMenu attaches a menu to the activity's root container. The constructor starts from a
 * copy of ThemeColors.colors and, for one app id, overrides the two menu text tokens with the
 * palette's primary and accent colors before storing the map in indexMap. Four methods build a
 * SliderHeaderView; they differ only in the fragment class they pass and in the boolean flag,
 * which is true only in createPageStyle.
 */
package io.elvizo.core.views.themes.bluelion;

import android.content.Context;

import androidx.fragment.app.Fragment;

import api.ApiServiceProvider;

import app.status.ListDataSource;

import app.ui.ThemedView;

import app.blog.cache.AppCache;

import colors.ThemeColors;

import app.ui.hooks.HiltSliderFragment;

import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Page;
import io.elvizo.core.views.themes.generic.HeaderView;
import io.elvizo.core.views.themes.generic.PlaceholderView;
import io.elvizo.core.views.themes.generic.ToolbarView;

import java.util.HashMap;
import java.util.List;

import data.AppDependencies;
import data.BannerSizer;
import data.SessionStore;

import app.theme2.BaseTheme;

import ui.views.PageMenuView;
import ui.views.PostDetailFragment;
import ui.views.PostView;

public class BlueLionTheme extends BaseTheme {

  /**
   * These collaborators are handed on to the views the theme creates; bannerSizer is also passed
   * to the superclass.
   */
  public final AppCache appConfig;
  public final BannerSizer bannerSizer;
  public final SessionStore sessionStore;
  public final AppDependencies dataProvider;
  public final ApiServiceProvider optionsProvider;

  /**
   * appConfig.session must be non-null for the app id check; the palette is read only when that id
   * matches.
   */
  public BlueLionTheme(
      Context context,
      BannerSizer bannerSizer,
      AppCache appConfig,
      SessionStore sessionStore,
      AppDependencies dataProvider,
      ApiServiceProvider app) {

    super(context, bannerSizer);
    this.appConfig = appConfig;
    this.bannerSizer = bannerSizer;
    this.sessionStore = sessionStore;
    this.dataProvider = dataProvider;
    this.optionsProvider = app;

    // Cloning leaves the shared ThemeColors.colors map unchanged by the overrides below;
    // HashMap.clone is shallow, so the two maps share their keys and values.
    HashMap indexMap = (HashMap) ThemeColors.colors.clone();

    // Theme 1968 takes its menu text colors from the design palette.
    if (appConfig.session.appId == 1968) {
      indexMap.put(ThemeColors.ColorToken.MENU_LIST_ITEM_TEXT_SELECTED, appConfig.design.palette.primary);
      indexMap.put(ThemeColors.ColorToken.MENU_LIST_ITEM_TEXT_UNSELECTED, appConfig.design.palette.accent);
    }

    // The inherited field gets the map only after the overrides have been applied.
    this.indexMap = indexMap;
  }

  /**
   * Returns the activity_blog layout resource id.
   */
  @Override public int getColumnCount() {
    return R.layout.activity_blog;
  }

  @Override public PostView createListStyle() {
    return new BlueLionListPostView(context, appConfig, dataProvider);
  }

  @Override public PageMenuView createMenu(MainActivity activity, List<Page> pages) {
    return new BlueLionMenuView(activity, pages, appConfig, dataProvider);
  }

  @Override public PlaceholderView createItemView(PlaceholderView.PlaceholderState state) {
    return new BlueLionPlaceholderView(context, state);
  }

  @Override public ToolbarView createNavigation(MainActivity activity) {
    return new BlueLionToolbarView(activity, appConfig, dataProvider);
  }

  /**
   * Adds the menu as the last child of the activity's root container; adding a view that already
   * has a parent throws, so each menu view can be bound only once.
   */
  @Override public void bindMenu(MainActivity activity, PageMenuView menuView) {
    activity.rootContainer.addView(menuView);
  }

  @Override public HeaderView createHeader(Fragment fragment) {
    return new HeaderView.SliderHeaderView(fragment, context, false, getFilterFragmentClass(),
        appConfig, dataProvider);
  }

  /**
   * Fragment class for the header built by createHeader.
   */
  public Class<? extends PostDetailFragment> getFilterFragmentClass() {
    return BlueLionFilterHeaderFragment.class;
  }

  /**
   * Fragment class used only by createSecondaryHeader.
   */
  public Class<? extends PostDetailFragment> getHeaderFragmentClass() {
    return HiltSliderFragment.class;
  }

  @Override public PostView createPageStyle(Fragment fragment) {
    return new HeaderView.SliderHeaderView(fragment, context, true, getSliderFragmentClass(),
        appConfig, dataProvider);
  }

  /**
   * Shared by createPageStyle and createToolbar, so both show the same Blue Lion slider fragment.
   */
  public Class<? extends PostDetailFragment> getSliderFragmentClass() {
    return BlueLionSliderFragment.class;
  }

  @Override public HeaderView createToolbar(Fragment fragment) {
    return new HeaderView.SliderHeaderView(fragment, context, false, getSliderFragmentClass(),
        appConfig, dataProvider);
  }

  @Override public HeaderView createSecondaryHeader(Fragment fragment) {
    return new HeaderView.SliderHeaderView(fragment, context, false, getHeaderFragmentClass(),
        appConfig, dataProvider);
  }

  /**
   * Builds the bottom bar from the design settings and the theme's context.
   */
  @Override public ListDataSource createBottomBar() {
    return new ThemedView(appConfig.design, context);
  }
}
