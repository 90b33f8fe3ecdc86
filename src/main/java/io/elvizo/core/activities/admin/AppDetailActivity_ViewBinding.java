/*
 * Wires AppDetailActivity's nine bound views by id and attaches click handlers for the back and
 * test-app buttons, each through a DebouncedClickListener that calls goBack or testApp on the
 * activity.
 */
package io.elvizo.core.activities.admin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import ui.debounce.DebouncedClickListener;
import butterknife.internal.Utils;

public class AppDetailActivity_ViewBinding implements Unbinder {

  public AppDetailActivity_ViewBinding(AppDetailActivity target, View source) {
    target.appIcon = Utils.castView(Utils.findRequiredView(source, R.id.app_icon, "field 'appIcon'"), R.id.app_icon, "field 'appIcon'", ImageView.class);
    target.appName = Utils.castView(Utils.findRequiredView(source, R.id.app_name, "field 'appName'"), R.id.app_name, "field 'appName'", TextView.class);
    target.appStatus = Utils.castView(Utils.findRequiredView(source, R.id.status_label, "field 'appStatus'"), R.id.status_label, "field 'appStatus'", TextView.class);
    target.downloadCount = Utils.castView(Utils.findRequiredView(source, R.id.download_count, "field 'downloadCount'"), R.id.download_count, "field 'downloadCount'", TextView.class);
    target.userMonth = Utils.castView(Utils.findRequiredView(source, R.id.user_month_count, "field 'userMonth'"), R.id.user_month_count, "field 'userMonth'", TextView.class);
    target.userMonthLabel = Utils.castView(Utils.findRequiredView(source, R.id.user_month_count_label, "field 'userMonthLabel'"), R.id.user_month_count_label, "field 'userMonthLabel'", TextView.class);
    target.userDay = Utils.castView(Utils.findRequiredView(source, R.id.user_day_count, "field 'userDay'"), R.id.user_day_count, "field 'userDay'", TextView.class);
    target.userDayLabel = Utils.castView(Utils.findRequiredView(source, R.id.user_day_count_label, "field 'userDayLabel'"), R.id.user_day_count_label, "field 'userDayLabel'", TextView.class);
    // statusIndicator is a plain View field, so it is assigned without castView.
    target.statusIndicator = Utils.findRequiredView(source, R.id.status_indicator, "field 'statusIndicator'");
    // The one local variable is reused for both buttons; each listener is set before the variable
    // is reassigned.
    View view;
    view = Utils.findRequiredView(source, R.id.back_button, "method 'goBack'");
    // Clicks reach the activity only through onDebouncedClick; target is the constructor parameter
    // captured by the anonymous class.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.test_app_button, "method 'testApp'");
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.testApp();
      }
    });
  }

  /**
   * Nothing is cleared here: the fields and click listeners keep their references after unbind.
   */
  @Override
  public void unbind() {
  }
}
