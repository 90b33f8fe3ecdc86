/*
 * Toolbar for the main activity's red-eagle theme, driven by the mode and activity held by
 * ToolbarView. The constructor inflates and binds its layout, takes the menu button and triangle
 * overlay from the activity's layout, and places a header image according to app settings.
 * refreshViews resets the children, then shows or hides the title, search box, header image, share
 * button and overlay for the current mode. onScrolled fades the right button or darkens the
 * background, and menu clicks go back or update or rebind the page list.
 */
package io.elvizo.core.views.themes.redeagle;

import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import io.elvizo.core.ui.old.views.custom.TriangleView;
import io.elvizo.core.views.themes.generic.ToolbarView;

import app.blog.cache.AppCache;
import app.blog.cache.ViewUtils;

import app.injection.EmptyStateClickListener;

import app.ui.hooks.SearchEditorActionListener;

import androidx.core.widget.ImageViewCompat;

import app.fonts.FontUtils;

import data.AppDependencies;

import androidx.core.view.ViewCompat;

public class RedEagleToolbarView extends ToolbarView {
    public static final int initialState = 0;
    @BindView(R.id.title) public TextView title;
    @BindView(R.id.detail) public TextView detail;
    @BindView(R.id.right_button) public ImageView rightButton;
    @BindView(R.id.title_container) public LinearLayout titleContainer;
    @BindView(R.id.search_container) public RelativeLayout searchContainer;
    @BindView(R.id.toolbar_root) public RelativeLayout rootContainer;
    @BindView(R.id.search_text) public EditText searchText;
    public final AppDependencies dependencies;
    public TriangleView triangleOverlay;
    public ImageView menuButton;
    public ImageView headerImage;
    public DrawerArrowDrawable drawerArrow;
    public boolean searchMode = false;
    public final AppCache appCache;

    public RedEagleToolbarView(MainActivity context, AppCache appCache, AppDependencies dependencies) {
        super(context, appCache);
        this.appCache = appCache;
        this.dependencies = dependencies;
        // Inflation must come before ButterKnife.bind, since binding looks up the annotated ids
        // among this view's children and throws when one is missing.
        inflate(getContext(), R.layout.view_toolbar_4, this);
        ButterKnife.bind(this, this);
        // These two views are looked up in the activity's own layout rather than this toolbar's,
        // so they are null if that layout lacks the ids.
        triangleOverlay = (TriangleView) context.findViewById(R.id.triangleOverlay);
        menuButton = (ImageView) activity.findViewById(R.id.menu_button);
        drawerArrow = new DrawerArrowDrawable(context);
        drawerArrow.setColor(Color.BLACK);
        // Bar length, thickness, gap and top/bottom length are each scaled by 1.3, the same factor
        // setSearchMode applies to the close icon.
        drawerArrow.setBarLength(drawerArrow.barLength * 1.3f);
        drawerArrow.setBarThickness(drawerArrow.getBarThickness() * 1.3f);
        drawerArrow.setGapSize(drawerArrow.gapSize * 1.3f);
        drawerArrow.setTopBottomLength(drawerArrow.topBottomLength * 1.3f);
        menuButton.setOnClickListener(this);
        menuButton.setImageDrawable(drawerArrow);
        headerImage = new ImageView(getContext());
        // Adding the image first gives it layout params from this view; before addView
        // getLayoutParams returns null, and the cast expects RelativeLayout params.
        addView(headerImage);
        RelativeLayout.LayoutParams headerLayoutParams = (RelativeLayout.LayoutParams) headerImage.getLayoutParams();

        //Determine if header should be aligned right.
        if (appCache.appInfo.getSettings().getPostsHeaderAlignRight()) {
            headerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            headerImage.setScaleType(ImageView.ScaleType.FIT_END);
        } else {
            headerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        headerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        headerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The image spans the full width, with a 20 dp right margin and 10 dp above and below,
        // converted to pixels for the device density.
        headerLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        headerLayoutParams.rightMargin = ViewUtils.dpToPx(getContext(), 20);
        headerLayoutParams.topMargin = headerLayoutParams.bottomMargin = ViewUtils.dpToPx(getContext(), 10);
        headerImage.setLayoutParams(headerLayoutParams);

        title.setTypeface(FontUtils.getTitleTypeface(getContext()));
        detail.setTypeface(FontUtils.getDetailTypeface(getContext()));
        ViewCompat.setBackgroundTintList(title, ColorStateList.valueOf(getResources().getColor(R.color.curved_title)));
        searchText.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    @Override
    public void refresh() {
        searchText.requestFocus();
        ViewUtils.showKeyboard(searchText);
    }

    @Override
    public boolean isSearchActive() {
        // True only for STANDARD, TRANSPARENT and POST; every other mode returns false.
        return mode == ToolbarMode.STANDARD || mode == ToolbarMode.TRANSPARENT || mode == ToolbarMode.POST;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (mode == ToolbarMode.STANDARD) {
            // Scrolling up fades the right button in float arithmetic: with a fade distance of
            // 200, dy of -50 gives alpha 0.75 and dy of -300 gives 0. Scrolling down moves it up
            // by dy pixels at full opacity, and dy of 0 restores both.
            if (dy < 0) {
                rightButton.setTranslationY(0);
                rightButton.setAlpha(1 - Math.min(1.0f, Math.abs(dy) / (dependencies.metrics.getFadeDistance() * 1.0f)));
            } else if (dy > 0) {
                rightButton.setAlpha(1);
                rightButton.setTranslationY(-dy);
            } else {
                rightButton.setAlpha(1);
                rightButton.setTranslationY(0);
            }
        } else if (mode == ToolbarMode.POST) {
            if (dy < 0) {
                return;
            }
            Drawable background = getResources().getDrawable(R.drawable.header_overlay);
            // mutate keeps the alpha change off other drawables loaded from the same resource.
            // Alpha grows with dy, so dy of 250 gives 102, and any dy of 500 or more caps at 205.
            background.mutate().setAlpha((int) (Math.min(1.0f, dy / 500.0f) * 205));
            setBackground(background);
        }
    }

    @Override
    public void hideSearch() {
        // ObjectAnimator drives the arrow's progress property toward 1 when the activity can go
        // back and toward 0 otherwise.
        if (activity.canGoBack()) {
            ObjectAnimator.ofFloat(drawerArrow, "progress", 1).start();
        } else {
            ObjectAnimator.ofFloat(drawerArrow, "progress", 0).start();
        }
    }

    @Override
    public void setButtonColor(int buttonColor) {
    }

    @Override
    public boolean isEditing() {
        return false;
    }

    @Override
    public void setTitleWithCount(String title, int postCount) {
        this.title.setText(title);
        // The post count line is written only in FIXED_POSTCOUNT mode; postCount both picks the
        // plural form and fills the string's placeholder.
        if (mode == ToolbarMode.FIXED_POSTCOUNT) {
            detail.setText(activity.getResources().getQuantityString(R.plurals.generic_post_count, postCount, postCount));
        }
    }

    @Override
    public void refreshViews() {
        // Starting the delayed transition before the changes below lets the visibility and
        // background changes animate.
        TransitionManager.beginDelayedTransition(this);
        ViewUtils.hideKeyboard(this);
        // Resets shared state first: the menu button is fully visible and in place, while the
        // right button and header image stay hidden until a case below shows them.
        menuButton.setAlpha(1.0f);
        menuButton.setTranslationY(0);
        rightButton.setVisibility(INVISIBLE);
        headerImage.setVisibility(INVISIBLE);
        // Cases follow the declaration order of the toolbar modes
        switch (mode.ordinal()) {
            // Because the cases test ordinals, reordering the mode declarations changes which
            // branch each mode takes.
            case 1:
            case 2:
                setBackgroundColor(getResources().getColor(R.color.redeagle_header));
                searchContainer.setVisibility(INVISIBLE);
                titleContainer.setVisibility(VISIBLE);
                detail.setVisibility(GONE);
                triangleOverlay.setVisibility(VISIBLE);
                // With a header URL, Glide loads it into headerImage, which takes the title
                // container's place.
                if (activity.currentPage.getHeaderUrl() != null) {
                    titleContainer.setVisibility(INVISIBLE);
                    headerImage.setVisibility(VISIBLE);
                    Glide.with(getContext()).load(activity.currentPage.getHeaderUrl()).into(headerImage);
                }
                break;
            case 3:
                searchText.setText("");
                setBackgroundColor(getResources().getColor(R.color.black_overlay));
                titleContainer.setVisibility(INVISIBLE);
                searchContainer.setVisibility(VISIBLE);
                triangleOverlay.setVisibility(INVISIBLE);
                break;
            case 5:
                rightButton.setVisibility(VISIBLE);
                rightButton.setImageResource(R.drawable.ic_share);
                rightButton.setOnClickListener(new EmptyStateClickListener(this));
                triangleOverlay.setVisibility(VISIBLE);
                // falls through
            case 0:
            case 4:
                titleContainer.setVisibility(INVISIBLE);
                searchContainer.setVisibility(INVISIBLE);
                setBackgroundColor(Color.TRANSPARENT);
                triangleOverlay.setVisibility(INVISIBLE);
                break;
            default:
                break;
        }
        // Filter and settings pages get a 25 dp bottom margin on the parent and a -25 dp top
        // margin on the triangle overlay; other pages get zero margins. The parent must be a
        // FrameLayout whose params are RelativeLayout params, or the casts throw.
        if (activity.currentPage.getPageType() == Page.PageType.FILTER || activity.currentPage.getPageType() == Page.PageType.SETTINGS) {
            ((RelativeLayout.LayoutParams) ((FrameLayout) getParent()).getLayoutParams()).setMargins(0, 0, 0, ViewUtils.dpToPx(getContext(), 25));
            ((RelativeLayout.LayoutParams) triangleOverlay.getLayoutParams()).setMargins(0, ViewUtils.dpToPx(getContext(), -25), 0, 0);
        } else {
            ((RelativeLayout.LayoutParams) ((FrameLayout) getParent()).getLayoutParams()).setMargins(0, 0, 0, 0);
            ((RelativeLayout.LayoutParams) triangleOverlay.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
    }

    @Override
    public String getSearchTerm() {
        return searchText.getText().toString();
    }

    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
        // Search mode shows a black-tinted close icon at 1.3 scale; leaving it restores the drawer
        // arrow at normal scale.
        if (searchMode) {
            menuButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            ImageViewCompat.setImageTintList(menuButton, ColorStateList.valueOf(Color.BLACK));
            menuButton.setScaleX(1.3f);
            menuButton.setScaleY(1.3f);
        } else {
            menuButton.setImageDrawable(drawerArrow);
            menuButton.setScaleX(1.0f);
            menuButton.setScaleY(1.0f);
        }
    }

    @Override
    public void onClick(View v) {
        // Going back takes priority; only when there is nowhere to go back are the keyboards
        // hidden and the page list updated or, in search mode, rebound.
        if (activity.canGoBack()) {
            activity.goBack();
        } else {
            ViewUtils.hideKeyboard(activity.toolbarContainer);
            ViewUtils.hideKeyboard(activity.contentHost);
            if (!searchMode) {
                activity.pageListController.updateState();
            } else {
                activity.pageListController.bindPage();
            }
        }
    }
}
