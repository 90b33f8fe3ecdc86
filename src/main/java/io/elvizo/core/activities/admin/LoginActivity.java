/*
 * Runs an admin sign-in screen. Its form and login button fade in when it is created. Tapping
 * login sends the typed username and password through the auth API and observes the result against
 * this activity's lifecycle. A failure fades the form back in and shows the error in a snackbar
 * that stays until dismissed. A success stores the session id in the shared session store and its
 * preferences, animates the header to half height with the welcome text moved left, and then
 * restarts the activity through a delayed runnable.
 */
package io.elvizo.core.activities.admin;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.injection.RestartActivityRunnable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.BaseActivity;
import base.SnackbarDefaults;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import app.blog.cache.ResultCallback;
import app.fonts.FontUtils;
import data.SessionStore;
import api.ApiServiceProvider;

import io.elvizo.a9000.R;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Auth;

public class LoginActivity extends BaseActivity {
  public static final int DEFAULT_VALUE = 0;
  /**
   * Both public services are assigned from outside this class; login dereferences them, so they
   * must be set before the button can be tapped.
   */
  public SessionStore sessionStore;
  public ApiServiceProvider authRepository;
  @BindView(R.id.containerTop) public RelativeLayout topContainer;
  @BindView(R.id.welcomeLabel) public TextView welcomeText;
  @BindView(R.id.login) public Button loginButton;
  @BindView(R.id.formLayout) public LinearLayout formContainer;
  @BindView(R.id.username) public EditText username;
  @BindView(R.id.password) public EditText password;
  @BindView(R.id.input_layout_password) public TextInputLayout passwordInputLayout;

  @OnClick(R.id.login)
  @TargetApi(Build.VERSION_CODES.KITKAT)
  public void login() {
    // The form stays invisible while the request runs and only becomes visible again in onError,
    // since success ends in a restart.
    formContainer.animate()
        .alpha(0f)
        .start();
    // The dialog is indeterminate and both callbacks dismiss it, so it never outlives the request.
    final ProgressDialog progressDialog = ProgressDialog.show(this, getString(R.string.generic_loading), getString(R.string.dashboard_login_loadingDialog_label_title), true);
    authRepository.authApi().login(username.getText().toString(), password.getText().toString())
        .observe(this, new ResultCallback<Auth>() {
          @Override
          public void onError(String error) {
            formContainer.animate()
                .alpha(1f)
                .start();
            progressDialog.dismiss();
            Snackbar snackbar = Snackbar.make(formContainer, error, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(getString(R.string.generic_ok), SnackbarDefaults.DISMISS_ACTION);
            snackbar.show();
          }

          @Override
          public void onSuccess(Auth auth) {
            sessionStore.sessionId = auth.getSessionId();
            sessionStore.loggedIn = true;
            // The session id is also persisted under the key "sessionId"; apply writes
            // asynchronously, so the in-memory fields above are what the restart can rely on
            // straight away.
            sessionStore.prefs.edit()
                .putString("sessionId", sessionStore.sessionId)
                .apply();
            progressDialog.dismiss();

            AutoTransition autoTransition = new AutoTransition();
            autoTransition.setInterpolator(new AccelerateDecelerateInterpolator());
            autoTransition.setDuration(500);
            ViewGroup transitionsContainer = findViewById(R.id.RelativeLayout1);
            TransitionManager.beginDelayedTransition(transitionsContainer, autoTransition);

            ViewGroup.LayoutParams layoutParams = topContainer.getLayoutParams();
            // Integer halving of the current height, for example 301 px becomes 150.
            layoutParams.height = layoutParams.height / 2;
            topContainer.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams stateTextViewParams = (RelativeLayout.LayoutParams) welcomeText.getLayoutParams();
            stateTextViewParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            stateTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            welcomeText.setLayoutParams(stateTextViewParams);

            // 470 ms is just under the 500 ms transition, so the restart fires as the header
            // animation finishes; posting on a view runs it on the UI thread.
            topContainer.postDelayed(new RestartActivityRunnable(LoginActivity.this), 470);
          }
        });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_admin_login);
    // The bound fields are null until this call, so it must come before the typeface and animation
    // code below.
    ButterKnife.bind(this, getWindow().getDecorView());

    passwordInputLayout.setTypeface(FontUtils.getTypeface(this));

    formContainer.setAlpha(0f);
    formContainer.animate()
        .alpha(1f)
        .start();

    // The button starts its fade 100 ms after the form's fade.
    loginButton.setAlpha(0f);
    loginButton.animate()
        .alpha(1f)
        .setStartDelay(100)
        .start();
  }
}
