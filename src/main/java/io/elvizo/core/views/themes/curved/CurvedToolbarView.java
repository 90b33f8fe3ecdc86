/*
 * Builds the curved theme's toolbar and redraws it for the ToolbarMode held by its ToolbarView
 * parent. The constructor inflates and binds its own layout, then fetches the circle, overlay and
 * menu button from the host MainActivity's layout, styles them and adds a header image.
 * refreshViews sets visibility and background per mode ordinal, onScrolled fades the right button
 * or the overlay as a list scrolls, and hideSearch animates the arrow drawable's progress. Clicks
 * on the main circle and menu button reach onClick, which goes back or asks pageListController to
 * updateState or bindPage, chosen by the menuOpen flag that setMenuOpen keeps in step with the
 * menu icon.
 */
package io.elvizo.core.views.themes.curved;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
import io.elvizo.core.ui.old.views.custom.Circle;
import io.elvizo.core.ui.old.views.custom.DrawerArrowDrawable;
import io.elvizo.core.views.themes.generic.ToolbarView;

import app.blog.cache.AppCache;
import app.blog.cache.ViewUtils;

import app.ui.hooks.SearchEditorActionListener;

import app.injection.EmptyStateClickListener;

import app.fonts.FontUtils;

import data.AppDependencies;

public class CurvedToolbarView extends ToolbarView {
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.right_button) public ImageView rightButton;
    @BindView(R.id.title) public TextView title;
    @BindView(R.id.detail) public TextView detail;
    @BindView(R.id.title_container) public LinearLayout titleContainer;
    @BindView(R.id.search_container) public RelativeLayout searchContainer;
    @BindView(R.id.toolbar_root) public RelativeLayout rootContainer;
    @BindView(R.id.search_text) public EditText searchText;
    /**
     * The same cache passed as savedState; read for theme colours and app settings.
     */
    public final AppCache state;
    public final AppDependencies dependencies;
    public ImageView menuButton;
    public DrawerArrowDrawable arrowDrawable;
    /**
     * Decides in onClick whether pageListController gets updateState (false) or bindPage (true).
     */
    public boolean menuOpen = false;
    public Circle circleMain;
    public ImageView headerImage;

    public CurvedToolbarView(MainActivity activity, AppCache savedState, AppDependencies dependencies) {
        super(activity, savedState);
        this.state = savedState;
        this.dependencies = dependencies;

        // Must run before ButterKnife.bind, which looks up the @BindView ids among the children
        // this inflation adds.
        View.inflate(getContext(), R.layout.view_toolbar_6, this);
        ButterKnife.bind(this, this);

        // These views live in the activity's layout, not this toolbar's, so the activity's content
        // must already be set; a missing view leaves null and the following setColor call throws.
        circleMain = (Circle) activity.findViewById(R.id.circle_main);
        circleMain.setColor(savedState.design.colors.color01);
        // The circle and the menu button share this view's onClick.
        circleMain.setOnClickListener(this);

        Circle circleOverlay = (Circle) activity.findViewById(R.id.circle_overlay);
        circleOverlay.setColor(Color.WHITE);

        menuButton = (ImageView) activity.findViewById(R.id.menu_button);

        arrowDrawable = new DrawerArrowDrawable(activity);
        arrowDrawable.setColor(Color.WHITE);
        // Every arrow dimension is scaled by 1.3, e.g. a bar length of 10 becomes 13, the same
        // factor setMenuOpen applies to the close icon.
        arrowDrawable.setBarThickness(arrowDrawable.barThickness * 1.3f);
        arrowDrawable.setBarLength(arrowDrawable.getBarLength() * 1.3f);
        arrowDrawable.setArrowHeadLength(arrowDrawable.arrowHeadLength * 1.3f);
        arrowDrawable.setArrowShaftLength(arrowDrawable.arrowShaftLength * 1.3f);

        menuButton.setOnClickListener(this);
        menuButton.setImageDrawable(arrowDrawable);

        headerImage = new ImageView(getContext());
        // The cast below works only because addView gives the child the layout params of this
        // RelativeLayout-based view.
        addView(headerImage);
        RelativeLayout.LayoutParams headerImageParams = (RelativeLayout.LayoutParams) headerImage.getLayoutParams();
        // Right alignment pairs with FIT_END so the image's content also hugs the right edge;
        // otherwise it is centred with the default scale type.
        if (savedState.appInfo.getSettings().getPostsHeaderAlignRight()) {
            headerImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            headerImage.setScaleType(ImageView.ScaleType.FIT_END);
        } else {
            headerImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        headerImageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        headerImageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        headerImageParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        headerImageParams.rightMargin = ViewUtils.dpToPx(getContext(), 20);
        headerImageParams.topMargin = headerImageParams.bottomMargin = ViewUtils.dpToPx(getContext(), 10);
        headerImage.setLayoutParams(headerImageParams);

        title.setTypeface(FontUtils.getHeaderFont(getContext()));
        detail.setTypeface(FontUtils.getDetailFont(getContext()));
        // mutate gives this title its own drawable state, so recolouring does not change other
        // views built from the same background resource; the cast assumes that background is a
        // GradientDrawable.
        GradientDrawable shapeDrawable = (GradientDrawable) title.getBackground().mutate();
        shapeDrawable.setColor(getResources().getColor(R.color.curved_title));
        title.setBackground(shapeDrawable);


        // Editor actions in the search field go to a listener that holds this toolbar.
        searchText.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    @Override
    public boolean isEditing() {
        // This toolbar never reports an edit in progress.
        return false;
    }

    @Override
    public void setButtonColor(int buttonColor) {
    }

    @Override
    public void refresh() {
        // Focus first, so the keyboard opens for the search field.
        searchText.requestFocus();
        ViewUtils.showKeyboard(searchText);
    }

    @Override
    public boolean isSearchActive() {
        // True for these three modes and false for every other mode.
        return mode == ToolbarMode.STANDARD || mode == ToolbarMode.TRANSPARENT || mode == ToolbarMode.POST;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // In STANDARD mode, upward scrolls fade the right button by |dy| over the toolbar height,
        // capped at 1: dy -30 with a height of 120 gives progress 0.25 and alpha 0.75, and dy -120
        // or less hides it. Downward scrolls keep it opaque and shift it up by dy. dy is the delta
        // of one scroll event, so the effect is not cumulative.
        if (mode == ToolbarMode.STANDARD) {
            if (dy < 0) {
                rightButton.setTranslationY(0);
                float progress = Math.min(1, (float) Math.abs(dy) / (dependencies.dimensions.getToolbarHeight() * 1f));
                rightButton.setAlpha(1.0f - progress);
            } else if (dy > 0) {
                rightButton.setAlpha(1f);
                rightButton.setTranslationY(-dy);
            } else {
                rightButton.setAlpha(1f);
                rightButton.setTranslationY(0f);
            }
        } else if (mode == ToolbarMode.POST) {
            // In POST mode only non-negative dy counts: dy 100 gives progress 0.2 and alpha 41 of
            // 255, and 500 or more reaches the cap of 205; a fresh mutated drawable is used each
            // time so the alpha stays local.
            if (dy >= 0) {
                // Fade in overlay
                float progress = Math.min(1.0f, ((float) dy) / 500);
                Drawable overlayDrawable = getResources().getDrawable(R.drawable.header_overlay).mutate();
                overlayDrawable.setAlpha((int) (progress * 205));
                setBackground(overlayDrawable);
            }
        }
    }

    @Override
    public void hideSearch() {
        if (activity.canGoBack()) {
            // ObjectAnimator sets "progress" by reflection, so DrawerArrowDrawable needs a
            // setProgress(float); progress goes to 1 when the activity can go back and to 0
            // otherwise.
            ObjectAnimator.ofFloat(arrowDrawable, "progress", 1f).start();
        } else {
            ObjectAnimator.ofFloat(arrowDrawable, "progress", 0f).start();
        }
    }

    @Override
    public void setTitleWithCount(String name, int count) {
        title.setText(name);
        // Only FIXED_POSTCOUNT updates the detail line; count both picks the plural form and fills
        // its format argument.
        if (mode == ToolbarMode.FIXED_POSTCOUNT) {
            detail.setText(activity.getResources().getQuantityString(R.plurals.generic_post_count, count, count));
        }
    }

    @Override
    public void refreshViews() {
        // Starting the transition before any change lets the visibility changes below animate.
        TransitionManager.beginDelayedTransition(this);
        ViewUtils.hideKeyboard(this);

        menuButton.setAlpha(1f);
        menuButton.setTranslationY(0);

        // Every mode starts from this baseline, and the cases re-show only what they need.
        rightButton.setVisibility(View.INVISIBLE);
        headerImage.setVisibility(View.INVISIBLE);

        // Modes are matched by their declaration order
        switch (mode.ordinal()) {
            // Header colour with title shown and detail gone; a page with a header URL swaps the
            // title for the image Glide loads. The return skips the shared tail below.
            case 1:
            case 2:
                setBackgroundColor(getResources().getColor(R.color.curved_header));
                searchContainer.setVisibility(INVISIBLE);
                titleContainer.setVisibility(VISIBLE);
                detail.setVisibility(GONE);
                if (activity.currentPage.getHeaderUrl() != null) {
                    titleContainer.setVisibility(View.INVISIBLE);
                    headerImage.setVisibility(View.VISIBLE);
                    Glide.with(getContext())
                            .load(activity.currentPage.getHeaderUrl())
                            .into(headerImage);
                }
                return;
            // Clears any previous query and shows the search container over a black overlay.
            case 3:
                searchText.setText("");
                setBackgroundColor(getResources().getColor(R.color.black_overlay));
                titleContainer.setVisibility(INVISIBLE);
                searchContainer.setVisibility(VISIBLE);
                return;
            // Shows the share button unless the setting hides it, then shares the transparent,
            // title-less look of ordinals 0 and 4.
            case 5:
                rightButton.setVisibility(state.appInfo.getSettings().getPostsSharebuttonHide() ? INVISIBLE : VISIBLE);
                rightButton.setImageResource(R.drawable.ic_share);
                rightButton.setOnClickListener(new EmptyStateClickListener(this));
                // falls through
            case 0:
            case 4:
                titleContainer.setVisibility(INVISIBLE);
                searchContainer.setVisibility(INVISIBLE);
                setBackgroundColor(Color.TRANSPARENT);
                break;
            // Other ordinals keep only the baseline changes made before the switch.
            default:
                break;
        }
    }

    @Override
    public String getSearchTerm() {
        // After refreshViews runs ordinal 3 this is empty until the user types.
        return searchText.getText().toString();
    }

    public void setMenuOpen(boolean menuOpen) {
        this.menuOpen = menuOpen;

        // Open swaps in the close icon at 1.3 scale; closing restores arrowDrawable so its
        // animated progress shows again.
        if (menuOpen) {
            menuButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            menuButton.setScaleX(1.3f);
            menuButton.setScaleY(1.3f);
        } else {
            menuButton.setImageDrawable(arrowDrawable);
            menuButton.setScaleX(1.0f);
            menuButton.setScaleY(1.0f);
        }
    }

    @Override
    public void onClick(View v) {
        // Going back takes priority; only at the root are keyboards hidden and the page list told
        // to update or rebind.
        if (activity.canGoBack()) {
            activity.goBack();
        } else {
            ViewUtils.hideKeyboard(activity.toolbarContainer);
            ViewUtils.hideKeyboard(activity.contentHost);

            if (!this.menuOpen) {
                activity.pageListController.updateState();
            } else {
                activity.pageListController.bindPage();
            }
        }
    }
}
