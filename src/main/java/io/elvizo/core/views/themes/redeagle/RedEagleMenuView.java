/*
 * Builds a page menu that is shown over the activity, while the drawer stays locked closed by
 * initViews. The constructor inflates the layout, adds one row per page plus a dashboard row,
 * highlights the current page, and looks up the activity's overlays and drawer. updateState opens
 * the menu and bindPage closes it. Each fades dimOverlay, runs a 500 ms animator fed to a
 * MenuRotationListener, and sets the toolbar's search mode to the new state. The field swing holds
 * the running animator so that each turn can cancel the one before it.
 */
package io.elvizo.core.views.themes.redeagle;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import activity.MainClickListener;

import app.blog.cache.AppCache;
import app.blog.cache.ViewUtils;

import app.ui.hilt.MenuRotationListener;

import colors.ThemeColors;

import data.AppDependencies;
import data.BannerSizer;

import app.fonts.FontUtils;

import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Page;

import java.util.List;

import ui.views.PageMenuView;

public class RedEagleMenuView extends PageMenuView {
    public static final int INITIAL_STATE;

    @BindView(R.id.page_list)
    public LinearLayout pageList;

    @BindView(R.id.rootView)
    public RelativeLayout rootView;

    /**
     * True between updateState and the next bindPage; both methods check it first, so a second
     * open or a second close is ignored.
     */
    public boolean open;
    /** The swing running now, cancelled when the menu turns the other way. */
    public ValueAnimator swing;
    public DrawerLayout drawerLayout;
    /**
     * backgroundOverlay and menuBackground are set to the same view from the activity's layout.
     */
    public RedEagleMenuBackground backgroundOverlay;
    public RedEagleMenuBackground menuBackground;
    public FrameLayout dimOverlay;
    public final BannerSizer metrics;

    static {
        INITIAL_STATE = 0;
    }

    /**
     * The activity must have a dimOverlay, a backgroundOverlay and a toolbarView of type
     * RedEagleToolbarView, and its rootContainer must be a DrawerLayout, because the casts here
     * and in bindPage and updateState rely on them.
     */
    public RedEagleMenuView(MainActivity activity, List<Page> visiblePages, AppCache store, AppDependencies dependencies, final BannerSizer metrics) {
        super(activity, visiblePages, store, dependencies);
        open = false;
        Matrix matrix = new Matrix();

        this.metrics = metrics;

        inflate(getContext(), R.layout.menu_view_4, this);
        ButterKnife.bind(this, this);

        // The menu starts rotated 90 degrees about a point at half the width and 600 pixels above
        // its top; a width of 1080 puts that point at x 540.
        rootView.setPivotX(metrics.width * .5f);
        rootView.setPivotY(-600f);
        rootView.setRotation(90);

        setBackgroundColor(Color.TRANSPARENT);
        pageList.setBackgroundColor(ViewUtils.getMappedValue(ThemeColors.ColorToken.MENU_LIST_BACKGROUND, this.dependencies.theme));

        View itemView = getMenuItem();
        itemView.setTag(null);

        // Adds one row per page in store.appInfo, in list order. The row's tag holds its Page so
        // clearViews can read it back, and clicks go to this view.
        for (Page page : this.store.appInfo.getPages()) {
            View menuItem = getMenuItem();
            menuItem.setTag(page);

            TextView itemText = menuItem.findViewById(R.id.page_title);

            // A main page with a non-empty header URL shows that image in its row and leaves the
            // title text blank; every other page shows its title in the light font.
            if (page.getPageType() == Page.PageType.MAIN_PAGE && page.getHeaderUrl() != null && !page.getHeaderUrl().isEmpty()) {
                ImageView iconView = menuItem.findViewById(R.id.app_icon);
                iconView.setVisibility(VISIBLE);

                Glide.with(getContext())
                        .load(page.getHeaderUrl())
                        .into(iconView);

                itemText.setText("");
            } else {
                itemText.setText(page.getTitle());
                itemText.setTypeface(FontUtils.getLightFont(getContext()));
            }

            menuItem.setOnClickListener(this);

            pageList.addView(menuItem);
        }

        // Last row, below the pages: the way to the dashboard (admin mode), as in BlueLionMenuView.
        View dashboardItem = getMenuItem();
        ((TextView) dashboardItem.findViewById(R.id.page_title)).setText(R.string.main_menu_dashboard_label_title);
        // This row is added to pageList's parent rather than to pageList, so the loop in
        // clearViews never visits it and it needs no Page tag.
        dashboardItem.setOnClickListener(new MainClickListener(activity, 0));
        ((ViewGroup) pageList.getParent()).addView(dashboardItem);

        // Highlights the current page now, so activity.currentPage must already be set when the
        // menu is built.
        clearViews();

        dimOverlay = activity.findViewById(R.id.dimOverlay);
        backgroundOverlay = activity.findViewById(R.id.backgroundOverlay);
        menuBackground = backgroundOverlay;
        // The activity's root container serves as the drawer that initViews locks.
        drawerLayout = (DrawerLayout) this.activity.rootContainer;
    }

    @Override
    public void bindPage() {
        // Closes the menu, and returns at once unless the menu is open.
        if (!open) return;

        open = false;
        dimOverlay.animate()
                .alpha(0)
                .setDuration(400)
                .start();

        // Runs from 100 down to -4 over 500 ms, the reverse of updateState's -4 to 100;
        // MenuRotationListener gets 1 here and 0 when opening.
        ValueAnimator animator = ValueAnimator.ofFloat(100, -4);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateInterpolator());

        animator.addUpdateListener(new MenuRotationListener(this, 1));
        animator.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {

            }

            public void onAnimationEnd(Animator animation) {
                // Also runs on cancel; updateState cancels before it makes the menu visible.
                setVisibility(GONE);
            }

            public void onAnimationCancel(Animator animation) {

            }

            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The previous swing is always the opening one started by updateState, because only
        // updateState sets open to true. It has no end listener, so cancelling it hides nothing.
        if (swing != null) swing.cancel();
        swing = animator;
        animator.start();

        ((RedEagleToolbarView) activity.toolbarView).setSearchMode(open);
    }

    @Override
    public void updateState() {
        // Opens the menu, and returns at once if it is already open.
        if (open) return;

        open = true;

        dimOverlay.animate()
                .alpha(1)
                .setDuration(400)
                .start();

        // A closing swing still running is cancelled first, so its end cannot hide the menu.
        if (swing != null) swing.cancel();
        setVisibility(VISIBLE);

        ValueAnimator animator = ValueAnimator.ofFloat(-4, 100);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateInterpolator());

        animator.addUpdateListener(new MenuRotationListener(this, 0));

        swing = animator;
        animator.start();

        ((RedEagleToolbarView) activity.toolbarView).setSearchMode(open);
    }

    @Override
    public View getMenuItem() {
        // The row is inflated without a parent, so it stays unattached until the caller adds it
        // somewhere.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.menu_item_6, null);
    }

    @Override
    public void initViews() {
        // Locking the drawer closed with a transparent scrim stops it from being swiped open; the
        // menu starts hidden until updateState shows it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));
        this.setVisibility(GONE);
    }

    @Override
    public void clearViews() {
        // Visits only pageList's children, and each of them has a Page tag from the constructor.
        // The current page's row gets white text on primary, and every other row gets black text
        // on white.
        for (int index = 0; index < pageList.getChildCount(); ++index) {
            View itemView = pageList.getChildAt(index);
            TextView itemText = itemView.findViewById(R.id.page_title);

            Page page = (Page) itemView.getTag();

            if (page.getId().equals(activity.currentPage.getId())) {
                itemText.setTextColor(Color.WHITE);
                // mutate gives this row its own drawable state, so recolouring it does not change
                // rows inflated from the same resource. The cast requires page_title's background
                // to be a GradientDrawable.
                GradientDrawable drawable = (GradientDrawable) itemText.getBackground().mutate();
                drawable.setColor(store.design.theme.primary);
                itemText.setBackground(drawable);
            } else {
                itemText.setTextColor(Color.BLACK);
                GradientDrawable drawable = (GradientDrawable) itemText.getBackground().mutate();
                drawable.setColor(Color.WHITE);
                itemText.setBackground(drawable);
            }
        }
    }
}
