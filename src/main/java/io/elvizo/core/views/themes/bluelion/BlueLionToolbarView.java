/*
 * Theme toolbar hosted by MainActivity that switches its look by the inherited mode. refreshViews
 * resets shared state, such as menu alpha and translation and the hidden right button and header
 * image, and then applies each mode's background, containers, title size and right-button action.
 * onScrolled fades and shifts the buttons in STANDARD mode and darkens the background in POST
 * mode. The search field, the drawer-arrow menu icon and a header image added in code make up the
 * rest. The header image replaces the title whenever the current page has a header URL.
 */
package io.elvizo.core.views.themes.bluelion;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Page;
import io.elvizo.core.ui.old.views.custom.DrawerArrowDrawable;
import io.elvizo.core.views.themes.generic.ToolbarView;

import app.blog.cache.AppCache;
import app.blog.cache.ViewUtils;

import app.ui.hooks.SearchEditorActionListener;
import app.ui.hooks.ToolbarClickListener;

import app.fonts.FontUtils;

import data.AppDependencies;

public class BlueLionToolbarView extends ToolbarView {

  @BindView(R.id.rootContainer)
  public RelativeLayout rootContainer;
  @BindView(R.id.titleContainer)
  public LinearLayout titleContainer;
  @BindView(R.id.title)
  public TextView title;
  @BindView(R.id.detail)
  public TextView detail;
  @BindView(R.id.rightButton)
  public ImageView rightButton;
  @BindView(R.id.searchContainer)
  public RelativeLayout searchContainer;
  @BindView(R.id.menuButton)
  public ImageView menuButton;
  @BindView(R.id.searchText)
  public EditText searchText;

  /**
   * Read for settings and the accent colour in the constructor and in refreshViews.
   */
  public final AppCache presenterConfig;
  /**
   * Supplies bannerSizer, whose height scales the button fade in onScrolled.
   */
  public final AppDependencies dependencies;
  /**
   * Created in code rather than in the layout, and shown only when the current page has a header
   * URL.
   */
  public ImageView headerImage;

  /**
   * hideSearch animates its progress property between 0 and 1.
   */
  public DrawerArrowDrawable drawerArrow;

  public BlueLionToolbarView(MainActivity activity, AppCache presenterConfig, AppDependencies dependencies) {
    super(activity, presenterConfig);

    this.presenterConfig = presenterConfig;
    this.dependencies = dependencies;

    inflate(getContext(), R.layout.view_toolbar_2, this);

    ButterKnife.bind(this, this);

    drawerArrow = new DrawerArrowDrawable(activity);
    drawerArrow.setColor(Color.WHITE);
    // Each drawer-arrow dimension is scaled by 1.3; for example, a bar length of 20 becomes 26.
    drawerArrow.setBarLength(drawerArrow.barLength * 1.3f);
    drawerArrow.setBarThickness(drawerArrow.getBarThickness() * 1.3f);
    drawerArrow.setGapSize(drawerArrow.gapSize * 1.3f);
    drawerArrow.setTopBottomLength(drawerArrow.topBottomLength * 1.3f);

    // The toolbar itself handles menu clicks through the inherited click handling.
    menuButton.setOnClickListener(this);
    menuButton.setImageDrawable(drawerArrow);

    headerImage = new ImageView(getContext());
    addView(headerImage);
    // The cast works because RelativeLayout gives a view added without parameters default
    // RelativeLayout.LayoutParams.
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerImage.getLayoutParams();
    // Right alignment uses FIT_END, so the scaled image hugs the right edge; otherwise it is
    // centred.
    if (presenterConfig.appInfo.getSettings()
                               .getPostsHeaderAlignRight()) {
      params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      headerImage.setScaleType(ImageView.ScaleType.FIT_END);
    } else {
      params.addRule(RelativeLayout.CENTER_IN_PARENT);
    }
    // Pinned to top and bottom with 10dp margins, the image's height follows the toolbar, and the
    // 20dp right margin keeps it off the edge.
    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    params.rightMargin = ViewUtils.dpToPx(getContext(), 20);
    params.bottomMargin = params.topMargin = ViewUtils.dpToPx(getContext(), 10);
    headerImage.setLayoutParams(params);

    title.setTypeface(FontUtils.getHeaderFont(getContext()));
    detail.setTypeface(FontUtils.getDetailFont(getContext()));

    // The listener gets the toolbar, so it can call back into it when the keyboard action fires.
    searchText.setOnEditorActionListener(new SearchEditorActionListener(this));
  }

  @Override
  public void refresh() {
    // Focus comes first so the keyboard opens for the search field.
    searchText.requestFocus();
    ViewUtils.showKeyboard(searchText);
  }

  @Override
  public boolean isEditing() {
    // Editing also needs the current page not to be an HTML page; activity.currentPage must be
    // non-null here.
    return isSearchActive() && activity.currentPage.getPageType() != Page.PageType.HTML;
  }

  @Override
  public boolean isSearchActive() {
    // Search counts as active in STANDARD, TRANSPARENT and POST modes, and in no other mode.
    return mode == ToolbarMode.STANDARD || mode == ToolbarMode.TRANSPARENT || mode == ToolbarMode.POST;
  }

  /**
   * @see ToolbarView#onScrolled
   */
  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    // In STANDARD mode dy is the per-event scroll delta, so each callback sets the button state
    // from scratch rather than adding to the last one.
    if (mode == ToolbarMode.STANDARD) {
      if (dy < 0) {
        menuButton.setTranslationY(0);
        rightButton.setTranslationY(0);
        // Upward scroll fades the buttons by the delta over the banner height, clamped at 1. For
        // example, a height of 400 and dy of -100 give alpha 0.75, and dy of -500 gives 0.
        menuButton.setAlpha(1 - Math.min(1f, Math.abs(dy) / (dependencies.bannerSizer.getHeight() * 1f)));
        rightButton.setAlpha(1 - Math.min(1f, Math.abs(dy) / (dependencies.bannerSizer.getHeight() * 1f)));
      } else if (dy > 0) {
        menuButton.setAlpha(1f);
        rightButton.setAlpha(1f);
        // Downward scroll keeps the buttons opaque and shifts them up by exactly that event's dy
        // in pixels.
        menuButton.setTranslationY(-dy);
        rightButton.setTranslationY(-dy);
      } else {
        menuButton.setAlpha(1f);
        rightButton.setAlpha(1f);
        menuButton.setTranslationY(0);
        rightButton.setTranslationY(0);
      }
    } else if (mode == ToolbarMode.POST && dy >= 0) {
      // mutate keeps the alpha change from affecting other users of header_overlay; a fresh
      // drawable is loaded on each scroll event.
      Drawable overlay = getResources().getDrawable(R.drawable.header_overlay)
                                       .mutate();
      // Alpha rises with dy up to 205 of 255. For example, dy 250 gives 0.5 times 205, which
      // truncates to 102, and any dy of 500 or more gives 205.
      overlay.setAlpha((int) (Math.min(1f, dy / 500f) * 205f));
      setBackground(overlay);
    }
  }

  /**
   * @see ToolbarView#hideSearch
   */
  @Override
  public void hideSearch() {
    // With one target value, ObjectAnimator reads the start from the drawable's progress getter,
    // so the drawable must expose both a getter and a setter for progress. Progress 1 is used when
    // the activity can go back, 0 otherwise.
    if (activity.canGoBack()) {
      ObjectAnimator.ofFloat(drawerArrow, "progress", 1f)
                    .start();
    } else {
      ObjectAnimator.ofFloat(drawerArrow, "progress", 0f)
                    .start();
    }
  }

  /**
   * @see ToolbarView#setTitleWithCount
   */
  @Override
  public void setTitleWithCount(String titleText, int count) {
    title.setText(titleText);

    // Outside FIXED_POSTCOUNT the detail text is not touched and keeps its previous value.
    // getQuantityString picks the plural form by count and also formats count into it.
    if (mode == ToolbarMode.FIXED_POSTCOUNT)
      detail.setText(activity.getResources()
                             .getQuantityString(R.plurals.generic_post_count, count, count));
  }

  /**
   * @see ToolbarView#refreshViews
   */
  @Override
  public void refreshViews() {
    // Starting the transition first lets every visibility and background change below animate.
    TransitionManager.beginDelayedTransition(this);
    ViewUtils.hideKeyboard(this);
    menuButton.setAlpha(1f);
    menuButton.setTranslationY(0f);
    // The right button and header image start hidden each time, so only the modes that need them
    // show them again.
    rightButton.setVisibility(View.INVISIBLE);
    headerImage.setVisibility(View.INVISIBLE);

        switch (mode) {
            case POST:
                // The share button is shown unless the settings hide it; code 0 tells the listener
                // this is the share action.
                rightButton.setVisibility(presenterConfig.appInfo.getSettings()
                                                                 .getPostsSharebuttonHide() ? View.INVISIBLE : View.VISIBLE);
                rightButton.setImageResource(R.drawable.ic_share);
                rightButton.setOnClickListener(new ToolbarClickListener(this, 0));

            // POST has no break and falls through here, so post mode also hides the title and
            // search and gets a transparent background.
            case STANDARD:
            case TRANSPARENT:
                titleContainer.setVisibility(View.INVISIBLE);
                searchContainer.setVisibility(View.INVISIBLE);
                setBackgroundColor(Color.TRANSPARENT);
                break;

            // Both fixed modes use the accent background; FIXED_POSTCOUNT uses a smaller title
            // (18sp) to leave room for the count line, and FIXED uses 20sp with no detail.
            case FIXED:
            case FIXED_POSTCOUNT:
                setBackgroundColor(presenterConfig.design.colors.accent);
                searchContainer.setVisibility(View.INVISIBLE);
                titleContainer.setVisibility(View.VISIBLE);
                if (mode == ToolbarMode.FIXED_POSTCOUNT) {
                    title.setTextSize(18);
                    detail.setVisibility(View.VISIBLE);
                } else if (mode == ToolbarMode.FIXED) {
                    title.setTextSize(20);
                    detail.setVisibility(View.GONE);
                    requestLayout();
                }
                //if page has a header image
                if (activity != null) {
                    // A header URL replaces the title text with the header image.
                    Page page = activity.currentPage;
                    if (page != null && page.getHeaderUrl() != null) {
                        titleContainer.setVisibility(View.INVISIBLE);
                        headerImage.setVisibility(View.VISIBLE);

                        Glide
                                .with(getContext())
                                .load(activity.currentPage.getHeaderUrl())
                                .into(headerImage);
                    }
                }

                break;

            // Unlike the fixed case, activity and currentPage are dereferenced directly here. Code
            // 1 marks the delete action for the listener.
            case READ_LATER:
                setBackgroundColor(presenterConfig.design.colors.accent);
                searchContainer.setVisibility(View.INVISIBLE);
                //if page has headerImage display it, otherwise show toolbar
                if (activity.currentPage.getHeaderUrl() != null) {
                    // The header image takes the title's place when a header URL exists; otherwise
                    // the title shows.
                    titleContainer.setVisibility(View.INVISIBLE);
                    headerImage.setVisibility(View.VISIBLE);

                    Glide.with(getContext())
                         .load(activity.currentPage.getHeaderUrl())
                         .into(headerImage);
                } else {
                    titleContainer.setVisibility(View.VISIBLE);
                }
                title.setTextSize(20);
                detail.setVisibility(View.GONE);
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setImageResource(R.drawable.ic_delete);
                rightButton.setOnClickListener(new ToolbarClickListener(this, 1));
                break;

            case SEARCH:
                // The old query is cleared, so each search starts empty.
                searchText.setText("");
                setBackgroundColor(getResources().getColor(R.color.black_overlay));
                titleContainer.setVisibility(View.INVISIBLE);
                searchContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

  @Override
  public String getSearchTerm() {
    // Returns the live text of the search field, which may be empty.
    return searchText.getText()
                     .toString();
  }

  @Override
  public void setButtonColor(int colorInt) {
    if (colorInt == Color.WHITE)
      menuButton.setColorFilter(Color.WHITE);
    menuButton.setColorFilter(colorInt);
  }
}
