package io.elvizo.core.views.themes.bluelion;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import activity.MainClickListener;

import app.blog.cache.AppCache;
import app.blog.cache.ViewUtils;

import app.injection.EmptyStateClickListener;

import app.ui.hooks.HiltMenuView;

import colors.ThemeColors;

import data.AppDependencies;

import app.fonts.FontUtils;

import io.elvizo.a9000.R;
import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Page;

import java.util.List;

/**
 * Page menu of the default theme: a drawer that slides in from the start edge of the activity's
 * DrawerLayout, with one row per page. Its colors come from the theme's color tokens.
 */
public class BlueLionMenuView extends HiltMenuView {

  public final LinearLayout pageList;
  public final DrawerLayout drawerLayout;

  public BlueLionMenuView(MainActivity activity, List<Page> pages, AppCache store, AppDependencies dependencies) {
    super(activity, pages, store, dependencies);

    // Drawer params, so the DrawerLayout treats this view as its start drawer once it is added.
    setLayoutParams(new DrawerLayout.LayoutParams(ViewUtils.dpToPx(activity, 280),
        ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
    setBackgroundColor(ViewUtils.getMappedValue(ThemeColors.ColorToken.MENU_BACKGROUND, dependencies.theme));

    ScrollView scrollView = new ScrollView(activity);
    LinearLayout column = new LinearLayout(activity);
    column.setOrientation(LinearLayout.VERTICAL);
    pageList = new LinearLayout(activity);
    pageList.setOrientation(LinearLayout.VERTICAL);
    pageList.setBackgroundColor(ViewUtils.getMappedValue(ThemeColors.ColorToken.MENU_LIST_BACKGROUND, dependencies.theme));
    pageList.setPadding(0, ViewUtils.dpToPx(activity, 24), 0, 0);
    column.addView(pageList);
    scrollView.addView(column);
    addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    for (Page page : this.pages) {
      TextView menuItem = (TextView) getMenuItem();
      menuItem.setTag(page);
      menuItem.setText(page.getTitle());
      menuItem.setOnClickListener(this);
      pageList.addView(menuItem);
    }

    // Credit row below the pages; it opens the vendor's site.
    TextView vendorItem = (TextView) getMenuItem();
    vendorItem.setText(R.string.main_menu_vendor_label_title);
    vendorItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    vendorItem.setTextColor(Color.GRAY);
    vendorItem.setOnClickListener(new EmptyStateClickListener(this));
    column.addView(vendorItem);

    // Last row: the way to the dashboard (admin mode), where apps are tested and left again.
    TextView dashboardItem = (TextView) getMenuItem();
    dashboardItem.setText(R.string.main_menu_dashboard_label_title);
    dashboardItem.setOnClickListener(new MainClickListener(activity, 0));
    column.addView(dashboardItem);

    // The activity's root must be a DrawerLayout, or this cast throws.
    drawerLayout = (DrawerLayout) activity.rootContainer;
  }

  /**
   * Closes the drawer.
   */
  @Override public void bindPage() {
    drawerLayout.closeDrawer(this);
  }

  /**
   * Opens the drawer.
   */
  @Override public void updateState() {
    drawerLayout.openDrawer(this);
  }

  @Override public View getMenuItem() {
    TextView menuItem = new TextView(getContext());
    int padding = ViewUtils.dpToPx(getContext(), 16);
    menuItem.setPadding(padding * 2, padding, padding, padding);
    menuItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
    menuItem.setTypeface(FontUtils.getMenuTypeface(getContext()));
    return menuItem;
  }

  @Override public void initViews() {
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    clearViews();
  }

  /**
   * Marks the row of the current page as selected.
   */
  @Override public void clearViews() {
    for (int i = 0; i < pageList.getChildCount(); i++) {
      TextView menuItem = (TextView) pageList.getChildAt(i);
      Page page = (Page) menuItem.getTag();
      boolean selected = activity.currentPage != null && page.getId().equals(activity.currentPage.getId());
      menuItem.setBackgroundColor(ViewUtils.getMappedValue(selected
          ? ThemeColors.ColorToken.MENU_LIST_ITEM_SELECTED : ThemeColors.ColorToken.MENU_LIST_ITEM_UNSELECTED, dependencies.theme));
      menuItem.setTextColor(ViewUtils.getMappedValue(selected
          ? ThemeColors.ColorToken.MENU_LIST_ITEM_TEXT_SELECTED : ThemeColors.ColorToken.MENU_LIST_ITEM_TEXT_UNSELECTED, dependencies.theme));
    }
  }
}
