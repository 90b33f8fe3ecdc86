package io.elvizo.core.activities.admin;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import ui.debounce.b_2;
import ui.debounce.c_2;

/**
 * Each label names the public field of AppListActivity it fills, so renaming a field there means
 * updating its label here as well.
 */
public class AppListActivity_ViewBinding implements Unbinder {
  public AppListActivity_ViewBinding(final AppListActivity target, View source) {
    View view;
    // This one view backs both the logoutButton field and the logout() handler, so the label names
    // both.
    view = c_2.b(source, R.id.logout, "field 'logoutButton' and method 'logout'");
    target.logoutButton = c_2.a(view, R.id.logout, "field 'logoutButton'", Button.class);
    // Clicks on the same view that is stored as logoutButton run target.logout().
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.logout();
      }
    });
    view = c_2.b(source, R.id.containerTop, "field 'topContainer'");
    target.topContainer = c_2.a(view, R.id.containerTop, "field 'topContainer'", RelativeLayout.class);
    view = c_2.b(source, R.id.welcomeLabel, "field 'welcomeText'");
    target.welcomeText = c_2.a(view, R.id.welcomeLabel, "field 'welcomeText'", TextView.class);
    view = c_2.b(source, R.id.app_list, "field 'appList'");
    target.appList = c_2.a(view, R.id.app_list, "field 'appList'", ListView.class);
    view = c_2.b(source, R.id.swiperefresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = c_2.a(view, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
  }
}
