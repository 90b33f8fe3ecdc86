/*
 * Builds the per-theme views, layouts and fragment classes for a BlueLionTheme, choosing by
 * themeId: CURVED_THEME selects the Curved variants, and any other id selects the GreenZebra ones
 * or those built from inherited state. The page, secondary-header and toolbar builders always
 * return a SliderHeaderView. They differ only in their boolean flag and in the fragment class,
 * which comes from getSliderFragmentClass or getHeaderFragmentClass. The constructor also adjusts
 * the color map for every id but 1.
 */
package app.theme3;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import api.ApiServiceProvider;
import app.blog.cache.AppCache;
import colors.ThemeColors;
import data.AppDependencies;
import data.BannerSizer;
import data.SessionStore;
import app.status.ListDataSource;
import app.ui.ThemedView;
import app.ui.hooks.HiltSliderFragment;
import app.readlater.ReadLaterView;

import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.views.themes.bluelion.BlueLionTheme;
import io.elvizo.core.views.themes.bluelion.BlueLionToolbarView;
import io.elvizo.core.views.themes.curved.CurvedListPostView;
import io.elvizo.core.views.themes.curved.CurvedMenuView;
import io.elvizo.core.views.themes.curved.CurvedPostHeader;
import io.elvizo.core.views.themes.curved.CurvedSliderFragment;
import io.elvizo.core.views.themes.curved.CurvedToolbarView;
import io.elvizo.core.views.themes.generic.HeaderView;
import io.elvizo.core.views.themes.generic.ToolbarView;
import io.elvizo.core.views.themes.greenzebra.GreenZebraListPostView;
import io.elvizo.core.views.themes.greenzebra.GreenZebraMenuView;
import io.elvizo.core.views.themes.greenzebra.GreenzebraSliderFragment;

import ui.views.PageMenuView;
import ui.views.PostView;

import java.util.HashMap;
import java.util.List;

public class ThemeViewFactory extends BlueLionTheme {
    public final BannerSizer bannerSizer;
    public final AppCache layoutSettings;
    public final AppDependencies dependencies;
    public final int themeId;

    public ThemeViewFactory(Context context, BannerSizer bannerSizer, AppCache layoutSettings, SessionStore sessionStore, AppDependencies dependencies, ApiServiceProvider apiServiceProvider, int themeId) {
        super(context, bannerSizer, layoutSettings, sessionStore, dependencies, apiServiceProvider);
        // Kept as fields because the builders below pass them into each view they create.
        this.bannerSizer = bannerSizer;
        this.layoutSettings = layoutSettings;
        this.dependencies = dependencies;
        this.themeId = themeId;

        // Every theme except id 1 uses a white post list background
        if (themeId != 1) {
            // The shared ThemeColors.colors map is cloned so the white override lands only in this
            // instance's indexMap; for id 1 indexMap keeps its inherited value.
            HashMap<ThemeColors.ColorToken, Integer> newColors = (HashMap<ThemeColors.ColorToken, Integer>) ThemeColors.colors.clone();
            newColors.put(ThemeColors.ColorToken.POST_LIST_BACKGROUND, Color.WHITE);
            indexMap = newColors;
        }
    }

    @Override
    public PostView createListStyle() {
        switch (themeId) {
            case ThemeConstants.CURVED_THEME:
                return new CurvedListPostView(context, layoutSettings, dependencies);
            default:
                return new GreenZebraListPostView(context, layoutSettings, bannerSizer, dependencies);
        }
    }

    @Override
    public PostView createPageStyle(Fragment fragment) {
        switch (themeId) {
            default:
            case ThemeConstants.CURVED_THEME:
                // Every id reaches this branch; only the fragment class returned by
                // getSliderFragmentClass varies with the theme.
                return new HeaderView.SliderHeaderView(fragment, context, true, getSliderFragmentClass(), layoutSettings, dependencies);
        }
    }

    @Override
    public int getColumnCount() {
        switch (themeId) {
            case ThemeConstants.CURVED_THEME:
                return R.layout.activity_blog_6;
            default:
                return R.layout.activity_blog;
        }
    }

    @Override
    public PageMenuView createMenu(MainActivity activityContext, List data) {
        switch (themeId) {
            case ThemeConstants.CURVED_THEME:
                return new CurvedMenuView(activityContext, data, layoutSettings, bannerSizer, dependencies);
            default:
                return new GreenZebraMenuView(activityContext, data, layoutSettings, dependencies, bannerSizer);
        }
    }

    @Override
    public HeaderView createSecondaryHeader(Fragment fragment) {
        switch (themeId) {
            default:
            case ThemeConstants.CURVED_THEME:
                // Uses the header fragment class, so the Curved theme hosts CurvedPostHeader here.
                return new HeaderView.SliderHeaderView(fragment, context, false, getHeaderFragmentClass(), layoutSettings, dependencies);
        }
    }

    @Override
    public ListDataSource createBottomBar() {
        switch (themeId) {
            case ThemeConstants.CURVED_THEME:
                // The Curved bar takes its design from layoutSettings, the other from the
                // inherited appConfig.
                return new ReadLaterView(layoutSettings.design, context);
            default:
                return new ThemedView(appConfig.design, context);
        }
    }

    @Override
    public HeaderView createToolbar(Fragment fragment) {
        switch (themeId) {
            default:
            case ThemeConstants.CURVED_THEME:
                return new HeaderView.SliderHeaderView(fragment, context, false, getSliderFragmentClass(), layoutSettings, dependencies);
        }
    }

    @Override
    public ToolbarView createNavigation(MainActivity activityContext) {
        switch (themeId) {
            case ThemeConstants.CURVED_THEME:
                return new CurvedToolbarView(activityContext, layoutSettings, dependencies);
            default:
                // Non-Curved navigation is built from the inherited appConfig and dataProvider
                // rather than this class's fields.
                return new BlueLionToolbarView(activityContext, appConfig, dataProvider);
        }
    }

    @Override
    public void bindMenu(MainActivity activity, PageMenuView menu) {
        switch (themeId) {
            case ThemeConstants.CURVED_THEME:
                // Requires the activity's current layout to contain a FrameLayout with id
                // menu_container; other themes attach the menu to rootContainer instead.
                FrameLayout menuContainer = activity.findViewById(R.id.menu_container);
                menuContainer.addView(menu);
                break;
            default:
                activity.rootContainer.addView(menu);
                break;
        }
    }

    @Override
    public Class getHeaderFragmentClass() {
        switch (themeId) {
            case ThemeConstants.CURVED_THEME:
                return CurvedPostHeader.class;
            default:
                // This resolves to app.ui.hooks.HiltSliderFragment through the single-type import,
                // which shadows the same-named class in this package.
                return HiltSliderFragment.class;
        }
    }

    @Override
    public Class getSliderFragmentClass() {
        switch (themeId) {
            case ThemeConstants.CURVED_THEME:
                return CurvedSliderFragment.class;
            default:
                // Also feeds createPageStyle and createToolbar, so it decides which fragment those
                // headers host.
                return GreenzebraSliderFragment.class;
        }
    }
}
