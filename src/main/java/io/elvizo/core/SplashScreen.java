/*
 * Launch screen that decides where the app opens. onCreate binds the layout, prepares a hidden
 * full-screen retry placeholder and routes any incoming link through handleIntent. It then takes
 * one of two paths. When config.appId is -1, it sets up the static analytics client and tracker
 * and posts a NavigateRunnable after 500 ms. Otherwise it styles the logo and calls navigateNext,
 * which builds the MainActivity intent from the launch extras and link and then opens
 * LoginActivity or MainActivity. When no design is cached, navigateNext fetches app info first;
 * when one is cached, it refreshes that info in the background. onNewIntent stores the newer
 * intent so onResume handles its link.
 */
package io.elvizo.core;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;

import injection.BaseInjectedActivity;
import app.injection.NavigateRunnable;
import app.injection.EmptyStateClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.LoginActivity;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.AppInfo;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.DisqusAuthState;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;
import io.elvizo.core.views.themes.bluelion.BlueLionPlaceholderView;
import io.elvizo.core.views.themes.generic.PlaceholderView;

import app.blog.cache.AppCache;
import app.blog.cache.ResultCallback;
import app.blog.cache.ViewUtils;
import app.blog.cache.Bootstrap;

import data.AppDependencies;
import data.BannerSizer;
import data.SessionStore;

import api.ApiServiceProvider;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import tracking.AnalyticsBase;
import tracking.AnalyticsClient;
import tracking.AnalyticsTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends BaseInjectedActivity {

    /**
     * Both analytics and tracker are static, so every instance shares them; they are assigned only
     * in the appId -1 path of onCreate and left untouched otherwise.
     */
    public static AnalyticsClient analytics;
    public static AnalyticsTracker tracker;

    @BindView(R.id.splash)
    public ImageView splash;
    @BindView(R.id.rootView)
    public RelativeLayout rootLayout;

    @Inject
    public BannerSizer screenMetrics;
    /**
     * Not bound by ButterKnife; it is looked up in onCreate after the EXIT check, so it stays null
     * when the activity finishes early.
     */
    public ImageView logo;
    @Inject
    public SessionStore session;
    @Inject
    public SharedPreferences prefs;
    @Inject
    public Gson jsonParser;
    @Inject
    public AppCache appState;
    @Inject
    public ApiServiceProvider apiService;
    @Inject
    public AppDependencies appLauncher;
    /**
     * Built in code rather than bound; it becomes visible only when the app info request in
     * navigateNext fails.
     */
    public PlaceholderView placeholderView;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Binding must follow setContentView so the ids exist; it fills splash and rootLayout, and
        // the next lines use rootLayout at once.
        ButterKnife.bind(this, getWindow().getDecorView());

        placeholderView = new BlueLionPlaceholderView(this, PlaceholderView.PlaceholderState.RETRY_CONNECTION);
        // Added before its layout params are read: once attached, the RelativeLayout parent has
        // given it RelativeLayout params, so the cast below holds and the size can be set to fill
        // the parent.
        rootLayout.addView(placeholderView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) placeholderView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        placeholderView.setLayoutParams(layoutParams);
        // navigateNext also calls hide() before it starts, so the placeholder is visible only
        // between a failed app info request and the next navigateNext call.
        placeholderView.hide();
        placeholderView.setClickListener(new EmptyStateClickListener(this));
        placeholderView.setBackgroundColor(getResources().getColor(android.R.color.white));
        placeholderView.setState(PlaceholderView.PlaceholderState.RETRY_CONNECTION);


        // handleIntent runs before the EXIT check, so a link is acted on even when the activity
        // then finishes right away.
        FirebaseApp.initializeApp(this);
        handleIntent(getIntent());
        // An intent with EXIT set to true only closes this screen; nothing below runs, including
        // navigation.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
            return;
        }
        logo = findViewById(R.id.logo);
        // The logo is a square one seventh of the screen width, using integer division: 1080 px
        // wide gives 154 px.
        logo.getLayoutParams().height = screenMetrics.screenWidth/7;
        logo.getLayoutParams().width = screenMetrics.screenWidth/7;


        // A value of -1 sends the app through analytics setup and a delayed NavigateRunnable; any
        // other id picks the logo look and navigates at once through navigateNext.
        if (appState.config.appId == -1) {
            analytics = AnalyticsClient.getInstance(this);
            analytics.service.getDispatcher().setDispatchPeriod(1800);

            // Obtain a reference to tracker
            AnalyticsBase analyticsBase = analytics;
            AnalyticsTracker newTracker;
            // The tracker is built and initialized while holding the client's lock, so code that
            // synchronizes on the same client does not see it half set up; the static field is
            // assigned only after the lock is released.
            synchronized (analyticsBase) {
                newTracker = new AnalyticsTracker(analyticsBase.service, "");
                newTracker.initialize();
            }
            tracker = newTracker;

            tracker.enableReporting(true);
            tracker.enabled = true;
            tracker.enableAutoTracking(true);


            // Both branches wait 500 ms on the main looper; the runnable gets 1 for a logged-in
            // session and 0 otherwise.
            if (session.loggedIn) {
                new Handler(getMainLooper()).postDelayed(new NavigateRunnable(SplashScreen.this, 1), 500);
            } else {
                new Handler(getMainLooper()).postDelayed(new NavigateRunnable(SplashScreen.this, 0), 500);
            }
        } else {
            // Id 42 gets its own drawable sized to half the screen width, replacing the
            // seventh-width size set above: 1080 / 100 * 50 = 540 px.
            if (appState.config.appId == 42) {
                logo.setImageResource(0);
                logo.setImageResource(io.elvizo.a9000.R.drawable.greenpeacelogo);
                logo.getLayoutParams().height = (int) (screenMetrics.screenWidth/100f * 50);
                logo.getLayoutParams().width = (int) (screenMetrics.screenWidth /100f * 50);
                findViewById(R.id.rootView).setBackgroundColor(Color.parseColor(""));
            } else {
                // With a cached design whose app info has branding, the logo shows app_icon_dark
                // as its background; in every other case both background and image are cleared,
                // leaving the logo empty.
                if (appState.hasDesign() && appState.appInfo.getHasBranding()) {
                    logo.setBackgroundResource(0);
                    logo.setImageResource(0);
                    logo.setBackgroundResource(R.drawable.app_icon_dark);
                } else {
                    logo.setBackgroundResource(0);
                    logo.setImageResource(0);
                }
            }
            navigateNext();
        }


    }

    @Override
    public void onNewIntent(Intent bundle) {
        super.onNewIntent(bundle);
        // Only stores the intent; onResume then reads it through getIntent() and handles its link.
        setIntent(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, and the intent is not cleared, so the current intent's link is
        // processed each time the screen comes back to the front.
        handleIntent(getIntent());
    }

    /**
     * Links that contain any of the deep link host strings return here untouched, because
     * navigateNext passes the data on to MainActivity. Other links starting with "http" are looked
     * up as posts by URL and opened in an outside viewer. Any exception in this path is swallowed.
     */
    public final void handleIntent(Intent intent) {
        if (intent.getData() == null) {
            return;
        }
        try {
            final String url = intent.getData().toString();
            ArrayList<String> strings = new ArrayList<>();
            strings.add(getString(R.string.deeplink_host));
            strings.add(getString(R.string.deeplink_host_2));
            strings.add(getString(R.string.deeplink_host_3));
            strings.add(getString(R.string.deeplink_host));
            strings.add(getString(R.string.deeplink_host_2));
            strings.add(getString(R.string.deeplink_host_3));
            // A substring match anywhere in the URL is enough, not only in the host part.
            for (String matcher : strings) {
                if (url.contains(matcher)) {
                    return;
                }
            }
            if (url.startsWith("http") && !url.contains(getString(R.string.deeplink_host))) {

                // The post lookup only decides which URL to open. It opens the post's own URL when
                // the server returns one, and otherwise the URL from the intent, including on
                // error.
                apiService.posts().getPostByUrl(appState.config.appId, url).enqueue(new ResultCallback<Post>() {
                    @Override
                    public void onError(String errorMessage) {
                        openUrl(SplashScreen.this, url);
                    }

                    @Override
                    public void onSuccess(Post userObject) {
                        if (userObject != null && userObject.getUrl() != null) {
                            openUrl(SplashScreen.this, userObject.getUrl());
                        } else {
                            openUrl(SplashScreen.this, url);
                        }
                    }
                });

            }
        } catch (Exception ignored) {}

    }

    /**
     * The intent starts from the application context, not an activity, which is why
     * FLAG_ACTIVITY_NEW_TASK is set; failures are only logged.
     */
    public static void openUrl(SplashScreen context, String url) {
        try {
            Intent webIntent = new Intent(Intent.ACTION_VIEW);
            webIntent.setData(Uri.parse(url));
            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            ViewUtils.startIntentWithChooser(context.getApplicationContext(), webIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void navigateNext() {
        placeholderView.hide();

        // The launcher is initialized and started before anything else; if shouldExit then reports
        // true for the stored prefs, this screen closes without opening any other screen.
        appLauncher.initialize(this, appState.config.appId, screenMetrics, prefs, jsonParser);
        appLauncher.launcher.start();
        if (appLauncher.launcher.shouldExit(prefs)) {
            finish();
        } else {
            final Intent mainIntent = new Intent(this, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // A "post" extra holds a JSON string; only its "id" value is forwarded as showPost,
            // and malformed JSON is logged and skipped.
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("post")) {
                try {
                    mainIntent.putExtra("showPost", new JSONObject(getIntent().getExtras().getString("post")).getString("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A tapped push notification (PushListener) names its post in "showPost".
            if (getIntent().hasExtra("showPost")) {
                // This is put after the "post" step, so when both extras are present this value
                // replaces the id taken from the JSON.
                mainIntent.putExtra("showPost", getIntent().getStringExtra("showPost"));
            }
            // A link (blogapp://page/…, the app's page and post links) opens on the main screen.
            mainIntent.setData(getIntent().getData());
            // Without a cached design, the app info has to arrive first. On failure the retry
            // placeholder shows and this screen stays open; on success the info is saved and then
            // the next screen opens.
            if (!appState.hasDesign()) {
                apiService.apps().getAppInfo(appState.config.appId).enqueue(new ResultCallback<AppInfo>() {
                    @Override
                    public void onError(String errorMessage) {
                        placeholderView.show();
                    }

                    @Override
                    public void onSuccess(AppInfo appInfo) {
                        appState.setAppInfo(appInfo);
                        appState.save();


                        // If the app requires login and no wpSessionId is stored, LoginActivity
                        // opens instead, carrying the intent's data URI as "link", and this screen
                        // finishes; the return keeps MainActivity from also starting.
                        if (appState.appInfo.getSettings() != null && appState.appInfo.getSettings().getRequiresLogin()) {
                            if (appState.config.wpSessionId == null || appState.config.wpSessionId.isEmpty()) {
                                startActivity(new Intent(SplashScreen.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("link", getIntent().getData()));
                                finish();
                                return;
                            }
                        }
                        // hasDesign is checked again because the app info just saved now decides
                        // it; Bootstrap starts only when it is true.
                        if (appState.hasDesign()) {
                            Bootstrap.start(appState, apiService, jsonParser);
                        }
                        startActivity(mainIntent);
                        finish();
                    }
                });
            } else {
                // With a cached design, the login rule is read from the stored app info, and
                // MainActivity opens right away without waiting for the network.
                if (appState.appInfo.getSettings().getRequiresLogin()) {
                    if (appState.config.wpSessionId == null || appState.config.wpSessionId.isEmpty()) {
                        startActivity(new Intent(SplashScreen.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("link", getIntent().getData()));
                        finish();
                        return;
                    }
                }
                startActivity(mainIntent);
                finish();
                apiService.apps().getAppInfo(appState.config.appId).enqueue(new ResultCallback<AppInfo>() {
                    @Override
                    public void onSuccess(AppInfo appInfo) {

                    }
                });
                // This request saves fresh app info and reruns Bootstrap after this screen has
                // already finished, so the update lands in the cache rather than delaying the
                // launch.
                apiService.apps().getAppInfo(appState.config.appId).enqueue(new ResultCallback<AppInfo>() {
                    @Override
                    public void onSuccess(AppInfo appInfo) {
                        appState.setAppInfo(appInfo);
                        appState.save();
                        if (appState.hasDesign()) {
                            Bootstrap.start(appState, apiService, jsonParser);
                        }
                    }
                });

                // The Disqus token refresh runs only when the session reports a Disqus login and a
                // stored access token exists, and only once expireTime is not later than now.
                if (session.isDisqusLoggedIn() && appState.settings != null && appState.settings.disqusAuth != null && appState.settings.disqusAuth.getAccessToken() != null) {
                    if (appState.settings.disqusAuth.getExpireTime() <= new Date().getTime()) {
                        apiService.disqusAuth().refreshToken(appState.config.appId, appState.settings.disqusAuth.getRefreshToken()).enqueue(new ResultCallback<DisqusAuthState>() {
                            @Override
                            public void onSuccess(DisqusAuthState authState) {
                                session.appCache.settings.disqusAuth = authState;
                                long time = new Date().getTime();
                                // The new expiry is now plus expiresIn, so this sum treats
                                // expiresIn as milliseconds: an expiresIn of 3600000 at time T
                                // gives T plus one hour.
                                authState.setExpireTime(authState.getExpiresIn() + time);
                                session.appCache.save();
                            }
                        });
                    }
                }
            }
        }
    }
}
