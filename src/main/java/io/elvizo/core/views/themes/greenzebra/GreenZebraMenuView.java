/*
 * Builds the theme's menu as a panel that slides vertically instead of opening as a side drawer.
 * The constructor fills a vertical list with a close row, one row per configured page and a
 * dashboard row. It tints each title background along a color01/color02 blend, then turns all
 * titles white through clearViews. initViews locks the activity's DrawerLayout closed and parks
 * the panel one banner height above its place; bindPage and updateState animate it up out of view
 * and back down. initViews needs drawerLayout, which is assigned only at the end of the
 * constructor.
 */
package io.elvizo.core.views.themes.greenzebra;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import activity.MainClickListener;
import app.injection.EmptyStateClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import colors.ThemeColors;

import data.AppDependencies;
import data.BannerSizer;

import app.fonts.FontUtils;

import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Page;

import java.util.List;

import app.blog.cache.AppCache;
import app.blog.cache.ViewUtils;

import ui.views.PageMenuView;

public class GreenZebraMenuView extends PageMenuView {
    @BindView(R.id.page_list) public LinearLayout pageList;

    public final BannerSizer layout;
    public final AppCache config;
    public DrawerLayout drawerLayout;

    /**
     * This is a fully transparent ARGB color, so only pageList's own background shows.
     */
    public static final int ZERO = 0x00000000;

    public GreenZebraMenuView(final MainActivity activity, final List<Page> pages, final AppCache config,
                              final AppDependencies dependencies, final BannerSizer layout) {
        super(activity, pages, config, dependencies);
        this.layout = layout;
        this.config = config;
        inflate(getContext(), R.layout.menu_view_5, this);
        ButterKnife.bind(this, this);
        this.setBackgroundColor(ZERO);
        pageList.setBackgroundColor(ViewUtils.getMappedValue(ThemeColors.ColorToken.MENU_LIST_BACKGROUND, this.dependencies.theme));

        View headerView = getMenuItem();
        // The header row has a null tag and its own EmptyStateClickListener. Page rows instead
        // carry their Page as tag and use this view as their listener.
        headerView.setTag(null);
        ImageView imageView = (ImageView)headerView.findViewById(R.id.image);
        imageView.setImageResource(R.drawable.ic_close);
        imageView.setVisibility(VISIBLE);
        headerView.setOnClickListener(new EmptyStateClickListener(this));
        pageList.addView(headerView);
        View title = headerView.findViewById(R.id.page_title);
        // The header's fraction 0.0 is the start of the same blend that the page rows continue.
        title.setBackgroundColor(ViewUtils.blendColors(
                this.config.design.colors.color01, this.config.design.colors.color02, 0.0f));

        //create menu items and add to root layout
        for (int i = 0, size = this.config.appInfo.getPages().size(); i < size; ++i) {
            final View menuItem = getMenuItem();
            Page page = this.config.appInfo.getPages().get(i);
            menuItem.setTag(page);
            TextView pageTitle = (TextView) menuItem.findViewById(R.id.page_title);
            // When the menu-header setting is on, a main page with a non-empty header URL shows
            // its header image instead of a title. Its text is emptied so only the image appears.
            if (page.getPageType() == Page.PageType.MAIN_PAGE && page.getHeaderUrl() != null &&
                    !page.getHeaderUrl().isEmpty() && this.config.appInfo.getSettings().getDesign5MenuHeader()) {

                final ImageView imageViewPageHeader = (ImageView)menuItem.findViewById(R.id.image);
                imageViewPageHeader.setVisibility(VISIBLE);
                Glide.with(getContext())
                        .load(page.getHeaderUrl())
                        .into(imageViewPageHeader);
                pageTitle.setText("");
            } else {
                pageTitle.setText(page.getTitle());
                pageTitle.setTypeface(FontUtils.getMenuTypeface(getContext()));
            }

            // The fraction is (i + 1) / (pages + 1), so three pages give 0.25, 0.5 and 0.75. These
            // sit between the header's 0.0 and the dashboard row, which uses plain color02.
            pageTitle.setBackgroundColor(ViewUtils.blendColors(this.config.design.colors.color01, this.config.design.colors.color02, 1.0f * (i + 1) / (this.config.appInfo.getPages().size() + 1)));

            menuItem.setOnClickListener(this);
            pageList.addView(menuItem);
        }

        // Last row: the way to the dashboard (admin mode), as in BlueLionMenuView.
        View dashboardItem = getMenuItem();
        TextView dashboardTitle = (TextView) dashboardItem.findViewById(R.id.page_title);
        dashboardTitle.setText(R.string.main_menu_dashboard_label_title);
        dashboardTitle.setBackgroundColor(this.config.design.colors.color02);
        dashboardItem.setOnClickListener(new MainClickListener(activity, 0));
        pageList.addView(dashboardItem);

        // This runs after every row is added, so the header, page and dashboard titles all turn
        // white.
        clearViews();

        // rootContainer is cast to DrawerLayout here, and initViews depends on this field being
        // set.
        drawerLayout = (DrawerLayout) this.activity.rootContainer;

    }

    @Override public void bindPage() {
        // Slides the panel up by one banner height, the same offset initViews starts it at.
        this.animate().translationY(-layout.height).start();

    }

    @Override public void updateState() {
        // Returns the panel to its laid-out position.
        this.animate().translationY(0).start();
    }

    @Override public View getMenuItem() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with no parent returns the row unattached, so the layout root's layout_
        // attributes are not applied. The caller adds the row to pageList.
        return inflater.inflate(R.layout.menu_item_5, null);
    }

    @Override public void initViews() {
        // Locking the drawer closed with a transparent scrim stops it from being swiped open and
        // keeps any dimming off the content; the menu is shown by translation instead.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));
        this.setTranslationY(-layout.height);
    }

    @Override public void clearViews() {
        // Each child must contain a page_title TextView, which every row from getMenuItem does.
        for (int i = 0; i < pageList.getChildCount(); i++) {
            TextView title = (TextView) pageList.getChildAt(i).findViewById(R.id.page_title);
            title.setTextColor(Color.WHITE);
        }
    }
}
