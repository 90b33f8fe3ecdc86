/*
 * Abstract menu view over a list of pages, holding the activity, app cache and dependencies for
 * subclasses to use. It is itself a click listener: onClick opens the Page stored as the clicked
 * view's tag. For this to work, each menu item a subclass builds needs its Page as tag and this
 * view as listener.
 */
package ui.views;

import android.view.View;
import android.widget.RelativeLayout;

import app.blog.cache.AppCache;

import data.AppDependencies;

import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Page;

import java.util.List;

abstract public class PageMenuView extends RelativeLayout implements View.OnClickListener {
    final public AppCache store;
    public final AppDependencies dependencies;
    public List<Page> pages;
    public MainActivity activity;

    public PageMenuView(MainActivity activity, List<Page> pages,
                        AppCache dataStore, AppDependencies dependencies) {
        super(activity);
        this.store = dataStore;
        this.dependencies = dependencies;
        this.pages = pages;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tag that is not a Page fails this cast with ClassCastException.
        activity.openPage((Page)v.getTag());
    }

    public abstract View getMenuItem();

    public abstract void bindPage();

    public abstract void initViews();

    public abstract void updateState();

    public abstract void clearViews();

}
