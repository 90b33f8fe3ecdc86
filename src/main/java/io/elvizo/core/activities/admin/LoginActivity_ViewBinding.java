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

import ui.debounce.b_2;
import ui.debounce.c_2;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    View view;
    view = c_2.b(source, R.id.containerTop, "field 'topContainer'");
    target.topContainer = c_2.a(view, R.id.containerTop, "field 'topContainer'", RelativeLayout.class);
    view = c_2.b(source, R.id.formLayout, "field 'formContainer'");
    target.formContainer = c_2.a(view, R.id.formLayout, "field 'formContainer'", LinearLayout.class);
    view = c_2.b(source, R.id.welcomeLabel, "field 'welcomeText'");
    target.welcomeText = c_2.a(view, R.id.welcomeLabel, "field 'welcomeText'", TextView.class);
    // This one view serves both the loginButton field and the login() handler, which LoginActivity
    // also marks with @OnClick(R.id.login).
    view = c_2.b(source, R.id.login, "field 'loginButton' and method 'login'");
    target.loginButton = c_2.a(view, R.id.login, "field 'loginButton'", Button.class);
    // Clicks on the stored login button run target.login().
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.login();
      }
    });
    view = c_2.b(source, R.id.username, "field 'username'");
    target.username = c_2.a(view, R.id.username, "field 'username'", EditText.class);
    view = c_2.b(source, R.id.password, "field 'password'");
    target.password = c_2.a(view, R.id.password, "field 'password'", EditText.class);
    // onCreate sets a typeface on this field, so it must be assigned before that call runs.
    view = c_2.b(source, R.id.input_layout_password, "field 'passwordInputLayout'");
    target.passwordInputLayout = c_2.a(view, R.id.input_layout_password, "field 'passwordInputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
  }
}
