/*
 * Abstract base for a visual theme: it holds the context, the screen BannerSizer and a map from
 * color tokens to colors. Subclasses build the navigation, headers, menu, bottom bar, item views
 * and post styles, and choose the column count. The base supplies a no-op applyOptions and sizes
 * derived from the screen height. indexMap is not filled by the constructor, so it must be
 * assigned before ViewUtils.getMappedValue reads it.
 */
package app.theme2;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.status.ListDataSource;

import colors.ThemeColors;
import data.BannerSizer;

import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Page;
import io.elvizo.core.views.themes.generic.HeaderView;
import io.elvizo.core.views.themes.generic.PlaceholderView;
import io.elvizo.core.views.themes.generic.ToolbarView;

import java.util.HashMap;
import java.util.List;

import ui.views.PageMenuView;
import ui.views.PostView;

public abstract class BaseTheme {

	public final BannerSizer screen;
	/**
	 * Stays null until a subclass or caller assigns it.
	 */
	public HashMap<ThemeColors.ColorToken, Integer> indexMap;
	public Context context;

	public BaseTheme(Context context, BannerSizer screen){
		this.context = context;
		this.screen = screen;
	}

	public abstract ToolbarView createNavigation(MainActivity activity);
	public abstract HeaderView createHeader(Fragment parent);
	public abstract HeaderView createSecondaryHeader(Fragment parent);
	public abstract PageMenuView createMenu(MainActivity parent, List<Page> data);
	public abstract ListDataSource createBottomBar();
	public abstract HeaderView createToolbar(Fragment parent);
	public abstract PlaceholderView createItemView(PlaceholderView.PlaceholderState state);
	public abstract void bindMenu(MainActivity activity, PageMenuView menuView);
	public abstract PostView createPageStyle(Fragment fragment);
	public abstract PostView createListStyle();
	public abstract int getColumnCount();

	/**
	 * Does nothing by default. Themes override it to react to the toolbar mode.
	 */
	public void applyOptions(ToolbarView.ToolbarMode toolbarMode){

	}

	/**
	 * One eighth of the screen height in integer division. For example, a height of 1920 gives
	 * 240.
	 */
	public int getBannerHeight(){
		return screen.height/8;
	}

	/**
	 * 35% of the screen height, truncated. For example, a height of 1920 gives 672.
	 */
	public int getPanelHeight() { return (int) (screen.height * 0.35) ; }

}
