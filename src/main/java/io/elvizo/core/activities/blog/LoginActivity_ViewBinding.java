package io.elvizo.core.activities.blog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import ui.debounce.b_2;
import ui.debounce.c_2;

/**
 * Each label names the public field of blog LoginActivity it fills. A rename there must be
 * mirrored here.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    View view;
    view = c_2.b(source, R.id.username, "field 'usernameEditText'");
    target.usernameEditText = c_2.a(view, R.id.username, "field 'usernameEditText'", EditText.class);
    view = c_2.b(source, R.id.password, "field 'passwordEditText'");
    target.passwordEditText = c_2.a(view, R.id.password, "field 'passwordEditText'", EditText.class);
    view = c_2.b(source, R.id.app_icon, "field 'appIcon'");
    target.appIcon = c_2.a(view, R.id.app_icon, "field 'appIcon'", ImageView.class);
    view = c_2.b(source, R.id.resetPasswordButton, "field 'resetPasswordButton'");
    target.resetPasswordButton = c_2.a(view, R.id.resetPasswordButton, "field 'resetPasswordButton'", AppCompatTextView.class);
    // loginButton is not stored in any field. It is only given the click that runs login(), which
    // matches @OnClick(R.id.loginButton).
    view = c_2.b(source, R.id.loginButton, "method 'login'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.login();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
