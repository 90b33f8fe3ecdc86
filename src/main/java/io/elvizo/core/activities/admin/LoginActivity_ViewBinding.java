/*
 * Fills the admin LoginActivity's view fields from the given source view and wires taps on the
 * login button to its login method through a debounced listener. Each view is found by id and then
 * cast to its field's type. A missing view or wrong type throws during construction. Bindings run
 * in order, so the login listener is attached before the username, password and password-layout
 * fields are set. unbind is empty, so the fields are never cleared.
 */
package io.elvizo.core.activities.admin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import io.elvizo.a9000.R;

import ui.debounce.DebouncedClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.containerTop, "field 'topContainer'");
    target.topContainer = Utils.castView(view, R.id.containerTop, "field 'topContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.formLayout, "field 'formContainer'");
    target.formContainer = Utils.castView(view, R.id.formLayout, "field 'formContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.welcomeLabel, "field 'welcomeText'");
    target.welcomeText = Utils.castView(view, R.id.welcomeLabel, "field 'welcomeText'", TextView.class);
    // One lookup serves both the loginButton field and the click wiring, since the listener is set
    // on the same view that was just cast.
    view = Utils.findRequiredView(source, R.id.login, "field 'loginButton' and method 'login'");
    target.loginButton = Utils.castView(view, R.id.login, "field 'loginButton'", Button.class);
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.login();
      }
    });
    // username and password are read as plain text by login, so these must bind before any tap can
    // happen.
    view = Utils.findRequiredView(source, R.id.username, "field 'username'");
    target.username = Utils.castView(view, R.id.username, "field 'username'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password, "field 'password'");
    target.password = Utils.castView(view, R.id.password, "field 'password'", EditText.class);
    // Cast to TextInputLayout because onCreate sets its typeface directly.
    view = Utils.findRequiredView(source, R.id.input_layout_password, "field 'passwordInputLayout'");
    target.passwordInputLayout = Utils.castView(view, R.id.input_layout_password, "field 'passwordInputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
  }
}
