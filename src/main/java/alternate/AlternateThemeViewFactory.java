/*
 * Every override switches on themeId, which is fixed at construction, so one instance keeps the
 * same choices for its whole life. Only REDEAGLE_THEME is matched by a case. Any other value,
 * whether BLOGGER_THEME or an unknown one, takes the default branch. In that branch most methods
 * defer to BlueLionTheme, but createListStyle and getSliderFragmentClass return the Blogger
 * classes instead. The Red Eagle views are built from inherited fields: context, appConfig,
 * bannerSizer and dataProvider.
 */
package alternate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import api.ApiServiceProvider;

import app.blog.cache.AppCache;

import data.AppDependencies;
import data.BannerSizer;
import data.SessionStore;

import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Page;
import io.elvizo.core.views.themes.blogger.BloggerListPostView;
import io.elvizo.core.views.themes.blogger.BloggerSliderFragment;
import io.elvizo.core.views.themes.bluelion.BlueLionTheme;
import io.elvizo.core.views.themes.generic.ToolbarView;
import io.elvizo.core.views.themes.redeagle.RedEagleListPostView;
import io.elvizo.core.views.themes.redeagle.RedEagleMenuView;
import io.elvizo.core.views.themes.redeagle.RedEaglePostHeader;
import io.elvizo.core.views.themes.redeagle.RedEagleSliderFragment;
import io.elvizo.core.views.themes.redeagle.RedEagleToolbarView;

import java.util.List;

import ui.views.PageMenuView;
import ui.views.PostDetailFragment;
import ui.views.PostView;

/**
 * Chooses views, layouts and fragment classes of the designs 3 and 4 by themeId: BLOGGER_THEME
 * (design 3) gets the Blogger list rows and slider on the BlueLion screen, REDEAGLE_THEME (design
 * 4) gets the whole Red Eagle set. Everything else comes from BlueLionTheme.
 */
public class AlternateThemeViewFactory extends BlueLionTheme {
    public static final int BLOGGER_THEME = 0;
    public static final int REDEAGLE_THEME = 1;

    public final int themeId;

    public AlternateThemeViewFactory(Context context, BannerSizer bannerSizer, AppCache appConfig, SessionStore sessionStore,
                                     AppDependencies dataProvider, ApiServiceProvider app, int themeId) {
        super(context, bannerSizer, appConfig, sessionStore, dataProvider, app);
        this.themeId = themeId;
    }

    @Override
    public int getColumnCount() {
        // A layout resource id, like in the other themes.
        switch (themeId) {
            case REDEAGLE_THEME:
                // Design 4 swaps in its own screen layout, while design 3 keeps the one BlueLion
                // gives.
                return R.layout.activity_blog_4;
            default:
                return super.getColumnCount();
        }
    }

    @Override
    public PostView createListStyle() {
        switch (themeId) {
            case REDEAGLE_THEME:
                // Unlike the Blogger row below, the Red Eagle row also takes bannerSizer.
                return new RedEagleListPostView(context, appConfig, bannerSizer, dataProvider);
            default:
                return new BloggerListPostView(context, appConfig, dataProvider);
        }
    }

    @Override
    public PageMenuView createMenu(MainActivity activity, List<Page> pages) {
        switch (themeId) {
            case REDEAGLE_THEME:
                return new RedEagleMenuView(activity, pages, appConfig, dataProvider, bannerSizer);
            default:
                // Design 3 keeps BlueLion's menu, and the default branch of bindMenu keeps its
                // placement too.
                return super.createMenu(activity, pages);
        }
    }

    @Override
    public void bindMenu(MainActivity activity, PageMenuView menuView) {
        switch (themeId) {
            case REDEAGLE_THEME:
                // The menu goes right below the menu button, so the button stays on top to close it.
                View menuButton = activity.findViewById(R.id.menu_button);
                // The menu joins the button's parent, which must be a ViewGroup, so both views
                // share one stacking order.
                ViewGroup screen = (ViewGroup) menuButton.getParent();
                // Inserting at the button's own index puts the menu just before it in draw order.
                // With the button at index 2, the menu takes index 2 and the button moves to 3, so
                // the button is drawn over the menu.
                screen.addView(menuView, screen.indexOfChild(menuButton));
                break;
            default:
                super.bindMenu(activity, menuView);
                break;
        }
    }

    @Override
    public ToolbarView createNavigation(MainActivity activity) {
        switch (themeId) {
            case REDEAGLE_THEME:
                return new RedEagleToolbarView(activity, appConfig, dataProvider);
            default:
                // Design 3 uses BlueLion's toolbar, and only design 4 builds a Red Eagle one from
                // the activity.
                return super.createNavigation(activity);
        }
    }

    @Override
    public Class<? extends PostDetailFragment> getHeaderFragmentClass() {
        switch (themeId) {
            case REDEAGLE_THEME:
                return RedEaglePostHeader.class;
            default:
                return super.getHeaderFragmentClass();
        }
    }

    @Override
    public Class<? extends PostDetailFragment> getSliderFragmentClass() {
        switch (themeId) {
            case REDEAGLE_THEME:
                return RedEagleSliderFragment.class;
            default:
                // Design 3 gets this slider in place of BlueLion's, although its header fragment
                // above still comes from BlueLion.
                return BloggerSliderFragment.class;
        }
    }
}
