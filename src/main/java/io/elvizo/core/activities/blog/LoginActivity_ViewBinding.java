/*
 * Fills the blog LoginActivity's username, password, icon and reset-password fields from the given
 * source view, then attaches a debounced click listener that calls login. Each view is looked up
 * by id and cast to its field's type, and a missing view or wrong type throws inside this
 * constructor. unbind is empty, so nothing is released.
 */
package io.elvizo.core.activities.blog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import ui.debounce.DebouncedClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.username, "field 'usernameEditText'");
    target.usernameEditText = Utils.castView(view, R.id.username, "field 'usernameEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password, "field 'passwordEditText'");
    target.passwordEditText = Utils.castView(view, R.id.password, "field 'passwordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.app_icon, "field 'appIcon'");
    target.appIcon = Utils.castView(view, R.id.app_icon, "field 'appIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.resetPasswordButton, "field 'resetPasswordButton'");
    target.resetPasswordButton = Utils.castView(view, R.id.resetPasswordButton, "field 'resetPasswordButton'", AppCompatTextView.class);
    // The login button is looked up only to receive the click; no field keeps it.
    view = Utils.findRequiredView(source, R.id.loginButton, "method 'login'");
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.login();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
