/*
 * A curved-style page menu that opens and closes by animation while the drawer stays locked shut.
 * The constructor inflates the menu layout, colors the page list from the theme, adds one row per
 * page from the app info and a dashboard row after the list, highlights the current page, and
 * looks up the overlay circle and the activity's DrawerLayout. updateState opens the menu and
 * bindPage closes it; each animates between 0 and bannerSizer.size over 500 ms through a
 * MenuAnimationListener and tells the CurvedToolbarView the new state, and isOpen makes a repeated
 * call do nothing. dispatchDraw clips each frame to the overlay circle's path.
 */
package io.elvizo.core.views.themes.curved;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.blog.cache.AppCache;
import app.blog.cache.ViewUtils;

import colors.ThemeColors;

import com.bumptech.glide.Glide;

import activity.MainClickListener;
import app.theme3.MenuAnimationListener;

import app.fonts.FontUtils;

import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Page;
import io.elvizo.core.ui.old.views.custom.Circle;

import java.util.List;

import data.AppDependencies;
import data.BannerSizer;

import androidx.core.view.ViewCompat;

import ui.views.PageMenuView;

public class CurvedMenuView extends PageMenuView {

  /**
   * bannerSizer and metrics refer to the same object.
   */
  public final BannerSizer bannerSizer;
  public final BannerSizer metrics;
  @BindView(R.id.page_list) public LinearLayout pageList;

  /**
   * Becomes true when an opening starts and false when a closing starts, before either animation
   * ends.
   */
  public boolean isOpen = false;
  public Circle overlayCircle;
  public Circle revealView;
  /**
   * Reused and reset by dispatchDraw on every frame.
   */
  public Matrix transformMatrix = new Matrix();
  public DrawerLayout drawer;

  public CurvedMenuView(
      MainActivity activity, List<Page> pages, AppCache config, BannerSizer bannerSizer,
      AppDependencies dependencies
  ) {
    super(activity, pages, config, dependencies);

    this.bannerSizer = bannerSizer;
    this.metrics = bannerSizer;

    View.inflate(getContext(), R.layout.menu_view_6, this);
    ButterKnife.bind(this, this);

    setBackgroundColor(Color.TRANSPARENT);
    pageList.setBackgroundColor(ViewUtils.getMappedValue(ThemeColors.ColorToken.MENU_LIST_BACKGROUND, this.dependencies.theme));

    View menuItem = getMenuItem();
    menuItem.setTag(null);

    // Rows are built from store.appInfo.getPages(); each row's tag holds its Page, and clearViews
    // reads it back.
    for (Page page : store.appInfo.getPages()) {
      menuItem = getMenuItem();

      menuItem.setTag(page);
      TextView pageTitle = (TextView) menuItem.findViewById(R.id.page_title);

      // Main pages with a header image show the app icon instead of a title.
      if (page.getPageType() == Page.PageType.MAIN_PAGE && page.getHeaderUrl() != null
          && !page.getHeaderUrl().isEmpty()) {
        ImageView appIcon = (ImageView) menuItem.findViewById(R.id.app_icon);
        // If the item layout has no app_icon, the row shows neither an icon nor a title.
        if (null != appIcon) {
          appIcon.setVisibility(View.VISIBLE);
          Glide.with(getContext()).load(page.getHeaderUrl()).into(appIcon);
        }
        pageTitle.setText("");
      } else {
        pageTitle.setText(page.getTitle());
        pageTitle.setTypeface(FontUtils.getSecondaryFont(getContext()));
      }
      menuItem.setOnClickListener(this);
      pageList.addView(menuItem);
    }
    // Last row, below the pages: the way to the dashboard (admin mode), as in BlueLionMenuView.
    View dashboardItem = getMenuItem();
    ((TextView) dashboardItem.findViewById(R.id.page_title)).setText(R.string.main_menu_dashboard_label_title);
    dashboardItem.setOnClickListener(new MainClickListener(activity, 0));
    ((ViewGroup) pageList.getParent()).addView(dashboardItem);
    // Runs after the page rows exist so the current page is highlighted at once;
    // activity.currentPage must already be set.
    clearViews();

    Circle mainCircle = (Circle) this.activity.findViewById(R.id.circle_main);
    // The activity layout must contain circle_overlay, because dispatchDraw reads overlayCircle on
    // every frame.
    overlayCircle = (Circle) this.activity.findViewById(R.id.circle_overlay);
    revealView = overlayCircle;
    // The cast requires the activity's rootContainer to be a DrawerLayout.
    this.drawer = (DrawerLayout) this.activity.rootContainer;
  }

  @Override public void dispatchDraw(Canvas canvas) {
    // Clip the menu to the overlay circle at half its scale.
    Path path = overlayCircle.getPath();

    transformMatrix.reset();
    // The scale is halved around (pivot, pivot): a circle scaled to 2.0 gives a clip path at scale
    // 1.0, and one at 1.0 gives a path at half size.
    transformMatrix.setScale(overlayCircle.getScaleX() / 2, overlayCircle.getScaleY() / 2,
        overlayCircle.getPivot(),
        overlayCircle.getPivot());

    path.transform(transformMatrix);
    // Clipping before super.dispatchDraw keeps the children's drawing inside the path.
    canvas.clipPath(path);
    super.dispatchDraw(canvas);
  }

  /**
   * Closes the menu and does nothing when it is already closed; the view is hidden only when the
   * animation ends, so it stays visible while it shrinks.
   */
  @Override public void bindPage() {
    if (!isOpen) {
      return;
    }

    isOpen = false;
    // Runs from the banner size down to 0; the listener gets 0 here and 1 in updateState.
    ValueAnimator valueAnimator = ValueAnimator.ofInt(bannerSizer.size, 0);
    valueAnimator.setDuration(500);
    valueAnimator.setInterpolator(new AccelerateInterpolator());
    valueAnimator.addUpdateListener(new MenuAnimationListener(CurvedMenuView.this, 0));

    valueAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
      }
      @Override
      public void onAnimationEnd(Animator animation) {
        setVisibility(GONE);
      }
      @Override
      public void onAnimationCancel(Animator animation) {
      }
      @Override
      public void onAnimationRepeat(Animator animation) {
      }
    });
    // The toolbar is told right after the start, with isOpen already false; activity.toolbarView
    // must be a CurvedToolbarView or the cast throws.
    valueAnimator.start();

    ((CurvedToolbarView) activity.toolbarView).setMenuOpen(isOpen);
  }

  /**
   * Opens the menu and does nothing when it is already open; the view is made visible before the
   * animation grows from 0 to the banner size.
   */
  @Override public void updateState() {
    if (isOpen) {
      return;
    }

    isOpen = true;
    setVisibility(View.VISIBLE);
    ValueAnimator valueAnimator = ValueAnimator.ofInt(0, bannerSizer.size);
    valueAnimator.setDuration(500);
    valueAnimator.setInterpolator(new AccelerateInterpolator());
    valueAnimator.addUpdateListener(new MenuAnimationListener(CurvedMenuView.this, 1));
    valueAnimator.start();

    ((CurvedToolbarView) activity.toolbarView).setMenuOpen(isOpen);
  }

  /**
   * Each call inflates a new row from menu_item_6 with no parent, so the row is unattached until
   * it is added and the layout's root params are not applied.
   */
  @Override public View getMenuItem() {
    return ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(
        R.layout.menu_item_6, null);
  }

  /**
   * Locks the drawer closed, makes its scrim transparent and hides this view until updateState
   * shows it.
   */
  @Override public void initViews() {
    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    drawer.setScrimColor(getResources().getColor(android.R.color.transparent));
    setVisibility(View.GONE);
  }

  /**
   * The row whose Page id equals activity.currentPage's id gets white text on a primary-color
   * tint, and all other rows get black on white. Every child of pageList must carry a Page tag, or
   * reading its id throws; the dashboard row sits in the parent, not in pageList.
   */
  @Override public void clearViews() {

    for (int i = 0; i < pageList.getChildCount(); i++) {
      View pageItem = pageList.getChildAt(i);
      TextView pageText = (TextView) pageItem.findViewById(R.id.page_title);
      Page page = (Page) pageItem.getTag();
      if (page.getId().equals(activity.currentPage.getId())) {
        pageText.setTextColor(Color.WHITE);
        ViewCompat.setBackgroundTintList(pageText, ColorStateList.valueOf(store.design.palette.primary));
      } else {
        pageText.setTextColor(Color.BLACK);
        ViewCompat.setBackgroundTintList(pageText, ColorStateList.valueOf(Color.WHITE));
      }
    }
  }
}
