/*
 * Signs a user in to the blog of the app whose id is held in the cached session, using the typed
 * username and password. A failure shows the error, or a generic network message, in a snackbar
 * that stays until dismissed. A success saves the returned session id into the app cache, starts
 * the splash screen with the Uri from the "link" extra, and finishes this activity. On creation it
 * loads the app icon with rounded corners at an eighth of the screen width and hands any http data
 * link on the intent to a chooser; the same check runs again on each resume.
 */
package io.elvizo.core.activities.blog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import app.injection.EmptyStateClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.SnackbarDefaults;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;

import activity.LoginComponentActivity;

import io.elvizo.a9000.R;
import io.elvizo.core.SplashScreen;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.BlogLogin;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

import app.blog.cache.AppCache;
import app.blog.cache.ResultCallback;
import app.blog.cache.ViewUtils;

import data.BannerSizer;
import com.bumptech.glide.request.RequestOptions;
import api.ApiServiceProvider;

public class LoginActivity extends LoginComponentActivity {
  /**
   * These public fields are assigned from outside; onCreate reads appConfig and screenSize, so
   * they must be set before it runs.
   */
  public AppCache appConfig;
  public BannerSizer screenSize;
  public ApiServiceProvider authService;

  @BindView(R.id.username) public EditText usernameEditText;
  @BindView(R.id.password) public EditText passwordEditText;
  @BindView(R.id.app_icon) public ImageView appIcon;
  @BindView(R.id.resetPasswordButton) public AppCompatTextView resetPasswordButton;

  @OnClick(R.id.loginButton)
  public void login() {
    authService.authApi().login(appConfig.session.appId, usernameEditText.getText().toString(), passwordEditText.getText().toString())
        .observe(this, new ResultCallback<BlogLogin>() {
          @Override
          public void onError(String error) {
            // A null error falls back to the generic network string, so the snackbar never gets
            // null text.
            Snackbar snackbar = Snackbar.make(findViewById(R.id.root_container), (error == null) ? getString(R.string.generic_network_error) : error, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(getString(R.string.generic_ok), SnackbarDefaults.DISMISS_ACTION);
            snackbar.show();
          }

          @Override
          public void onSuccess(BlogLogin blogLogin) {
            appConfig.session.wpSessionId = blogLogin.getSessionId();
            // The session id is saved before the splash screen starts, so the next screen can read
            // it from the cache.
            appConfig.save();
            // The Uri comes from the "link" extra; if that extra is absent, setData receives null.
            startActivity(new Intent(LoginActivity.this, SplashScreen.class).setData((Uri) getIntent().getParcelableExtra("link")));
            finish();
          }
        });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_blog_login);
    ButterKnife.bind(this, getWindow().getDecorView());

    Glide.with(this)
        .load(appConfig.appInfo.getIcons().get_200())
        .apply(new RequestOptions().transform(new BitmapTransformation() {
          @Override
          public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The pool and target size are not used; rounding depends only on the bitmap and the
            // screen sizer.
            return ViewUtils.roundCorners(toTransform, screenSize);
          }

          @Override
          public void updateDiskCacheKey(MessageDigest messageDigest) {}
        }).override(screenSize.width / 8, screenSize.width / 8))
        .into(appIcon);

    // The reset-password text gets its listener here rather than through the binding class.
    resetPasswordButton.setOnClickListener(new EmptyStateClickListener(this));
    handleIntentLink(getIntent());
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replacing the stored intent lets the onResume that follows see the new intent's link instead
    // of the old one.
    setIntent(intent);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Links are handled on resume as well as in onCreate; handling clears a link, so it opens once.
    handleIntentLink(getIntent());
  }

  // Hands http links delivered with the intent on to a viewing activity
  public final void handleIntentLink(Intent intent) {
    // An intent with no data has no link, so there is nothing to do.
    if (intent.getData() == null) {
      return;
    }
    try {
      // The prefix test matches both http and https links; other schemes are left on the intent
      // untouched.
      if (intent.getData().toString().startsWith("http")) {
        String link = intent.getData().toString();
        // The data is cleared before the chooser starts, so a later onResume or a failed start
        // does not open the same link again.
        intent.setData(null);
        try {
          Intent browserIntent = new Intent(Intent.ACTION_VIEW);
          browserIntent.setData(Uri.parse(link));
          // NEW_TASK is needed because the chooser is started from the application context rather
          // than from this activity.
          browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
              Intent.FLAG_ACTIVITY_NO_ANIMATION);
          ViewUtils.startIntentWithChooser(getApplicationContext(), browserIntent);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } catch (Exception e) {
    }
  }
}
