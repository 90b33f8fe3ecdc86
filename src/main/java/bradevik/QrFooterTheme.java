/*
 * Theme variant that adds a QR footer pinned to the bottom of the screen and pairs it with a
 * toolbar view that controls it. createNavigation must run before applyOptions, because it creates
 * footerView. applyOptions shows that footer only in standard toolbar mode while the main content
 * fragment is a FilterFragment. The panel height is a third of the environment's width, and filter
 * screens use SearchFilterHeaderFragment.
 */
package bradevik;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.fragments.FilterFragment;
import io.elvizo.core.views.themes.bluelion.BlueLionTheme;
import io.elvizo.core.views.themes.custom.bradevik.BradevikQRFooterView;
import io.elvizo.core.views.themes.generic.ToolbarView;

import ui.views.PageMenuView;
import ui.views.PostDetailFragment;

import app.blog.cache.AppCache;

import data.AppDependencies;
import data.BannerSizer;
import data.SessionStore;

import api.ApiServiceProvider;

public class QrFooterTheme extends BlueLionTheme {

	public final BannerSizer environment;
	public final AppCache settings;
	public final ApiServiceProvider apiServiceProvider;
	public final AppDependencies toolbarSettings;

	public BradevikQRFooterView footerView;

	public QrFooterTheme(Context context, BannerSizer environment, AppCache config, SessionStore session,
					  AppDependencies dependencies, ApiServiceProvider apiServiceProvider) {
		super(context, environment, config, session, dependencies, apiServiceProvider);
		this.settings = config;
		this.toolbarSettings = dependencies;
		this.environment = environment;
		this.apiServiceProvider = apiServiceProvider;
	}

	@Override
	public void applyOptions(ToolbarView.ToolbarMode mode) {

		if(mode == ToolbarView.ToolbarMode.STANDARD){
			// Casting context requires the theme to have been built with a MainActivity.
			Fragment current = ((MainActivity) context).getSupportFragmentManager().findFragmentById(R.id.main_content);
			if(current instanceof FilterFragment){
				footerView.setVisibility(View.VISIBLE);
			} else {
				footerView.setVisibility(View.GONE);
			}
		} else {
			footerView.setVisibility(View.GONE);
		}

	}

	@Override
	public int getPanelHeight() {
		return environment.width / 3;
	}

	@SuppressLint("ResourceType")
	@Override
	public ToolbarView createNavigation(MainActivity activity) {
		footerView = new BradevikQRFooterView(activity, settings, apiServiceProvider);
		footerView.setId(50123);
		// Adding the footer to the container first gives it its parent's layout params, which the
		// cast below expects to be RelativeLayout ones.
		activity.screenContainer.addView(footerView);

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) footerView.getLayoutParams();
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		footerView.setLayoutParams(params);


		// The toolbar gets the same footer instance so it can slide it while content scrolls.
		return new QrFooterToolbarView(activity, footerView, settings, toolbarSettings);
	}

	@Override
	public void bindMenu(MainActivity activity, PageMenuView view) {
		// The menu goes into rootContainer rather than into the screenContainer that holds the
		// footer.
		activity.rootContainer.addView(view);
	}



	@Override
	public Class<? extends PostDetailFragment> getFilterFragmentClass() {
		return SearchFilterHeaderFragment.class;
	}
}
