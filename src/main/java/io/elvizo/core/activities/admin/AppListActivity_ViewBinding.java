/*
 * Fills AppListActivity's view fields from the given source view and sends taps on the logout view
 * to the activity's logout method through a debounced listener. Each view is looked up by id and
 * then cast to its field's type. The lookup or the cast throws when a view is missing or has the
 * wrong type, so binding fails inside this constructor rather than later. unbind does nothing, so
 * the fields keep their views after unbinding.
 */
package io.elvizo.core.activities.admin;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import ui.debounce.DebouncedClickListener;
import butterknife.internal.Utils;

public class AppListActivity_ViewBinding implements Unbinder {
  public AppListActivity_ViewBinding(final AppListActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.logout, "field 'logoutButton' and method 'logout'");
    target.logoutButton = Utils.castView(view, R.id.logout, "field 'logoutButton'", Button.class);
    // The listener goes on the same view object just stored in logoutButton, so the field and the
    // click target are one view.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.containerTop, "field 'topContainer'");
    target.topContainer = Utils.castView(view, R.id.containerTop, "field 'topContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.welcomeLabel, "field 'welcomeText'");
    target.welcomeText = Utils.castView(view, R.id.welcomeLabel, "field 'welcomeText'", TextView.class);
    // appList and swipeRefreshLayout are only assigned here; nothing in this class fills or
    // refreshes them.
    view = Utils.findRequiredView(source, R.id.app_list, "field 'appList'");
    target.appList = Utils.castView(view, R.id.app_list, "field 'appList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.swiperefresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = Utils.castView(view, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
  }
}
