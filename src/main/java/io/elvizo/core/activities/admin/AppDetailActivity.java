/*
 * Admin detail screen for one dashboard app, which AppListActivity passes in as JSON under the
 * "app" extra. onCreate parses the JSON with Gson and fills the icon, name, version status, status
 * colour and three counters. Each of these is filled only when its nested values are non-null, so
 * missing data leaves the layout's defaults. The test button hands the app's id to the injected
 * AppDependencies and restarts from SplashScreen in a fresh task.
 */
package io.elvizo.core.activities.admin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.BaseAdminActivity;

import com.bumptech.glide.Glide;

import io.elvizo.a9000.R;
import io.elvizo.core.SplashScreen;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.DashboardApp;

import data.AppDependencies;
import data.BannerSizer;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

import javax.inject.Inject;

import app.blog.cache.ViewUtils;

import com.bumptech.glide.request.RequestOptions;

public class AppDetailActivity extends BaseAdminActivity {

    @BindView(R.id.app_icon)
    public ImageView appIcon;
    @BindView(R.id.app_name)
    public TextView appName;
    @BindView(R.id.status_label)
    public TextView appStatus;
    @BindView(R.id.download_count)
    public TextView downloadCount;
    @BindView(R.id.user_month_count)
    public TextView userMonth;
    @BindView(R.id.user_month_count_label)
    public TextView userMonthLabel;
    @BindView(R.id.user_day_count)
    public TextView userDay;
    @BindView(R.id.user_day_count_label)
    public TextView userDayLabel;
    @BindView(R.id.status_indicator)
    public View statusIndicator;
    @Inject
    public AppDependencies selectedAppStore;
    @Inject
    public BannerSizer screenMetrics;
    @Inject
    public Gson jsonParser;
    /**
     * Stays null when the extra is missing, since Gson returns null for a null string; every use
     * below checks for that.
     */
    public DashboardApp dashboardApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_app_detail);
        ButterKnife.bind(this, getWindow().getDecorView());
        dashboardApp = jsonParser.fromJson(getIntent().getStringExtra("app"), DashboardApp.class);

        // Each label is the visitors title followed by its period in parentheses, using the "%s
        // (%s)" pattern.
        userMonthLabel.setText(String.format("%s (%s)", getString(R.string.dashboard_visitors_label_title), getString(R.string.generic_month)));
        userDayLabel.setText(String.format("%s (%s)", getString(R.string.dashboard_visitors_label_title), getString(R.string.generic_today)));

        if (dashboardApp != null) {
            if (dashboardApp.getIcons() != null && dashboardApp.getIcons().get_120() != null) {
                // The icon is loaded as a square one tenth of the screen height, so 1920 px high
                // gives 192 x 192, and its corners are rounded through ViewUtils.roundCorners.
                Glide
                        .with(this)
                        .load(dashboardApp.getIcons().get_120())
                        .apply(new RequestOptions().transform(new BitmapTransformation() {
                            @Override
                            public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                                return ViewUtils.roundCorners(toTransform, screenMetrics);
                            }

                            @Override public void updateDiskCacheKey(MessageDigest messageDigest) {

                            }
                        })
                                .override(screenMetrics.screenHeight/10, screenMetrics.screenHeight/10))
                        .into(appIcon);
            }
            if (dashboardApp.getName() != null) {
                appName.setText(dashboardApp.getName());
            }

            if (dashboardApp.getLatestVersion() != null) {
                if (dashboardApp.getLatestVersion().getVersion() != null && dashboardApp.getLatestVersion().getTitle() != null) {
                    // The status text needs both version and title; with either one missing, the
                    // label keeps its layout text.
                    appStatus.setText(dashboardApp.getLatestVersion().getVersion() + " " + dashboardApp.getLatestVersion().getTitle());
                }
                // The colour comes without a leading "#", which is added here, so "FF9800" becomes
                // "#FF9800"; the cast requires the indicator's background to be a
                // GradientDrawable.
                if (dashboardApp.getLatestVersion().getColor() != null) {
                    ((GradientDrawable) statusIndicator.getBackground()).setColor(Color.parseColor("#" + dashboardApp.getLatestVersion().getColor()));
                }
            }
            if (dashboardApp.getStatistics() != null) {
                if (dashboardApp.getStatistics().getInstalls() != null && dashboardApp.getStatistics().getInstalls().getCount() != null && dashboardApp.getStatistics().getInstalls().getCount().getTotal() != null) {
                    // Each counter animates from 0 up to its value and is skipped when any link in
                    // its getter chain is null.
                    ViewUtils.animateNumber(0, dashboardApp.getStatistics().getInstalls().getCount().getTotal(), downloadCount);
                }
                if (dashboardApp.getStatistics().getUsers() != null && dashboardApp.getStatistics().getUsers().getCount() != null) {
                    if (dashboardApp.getStatistics().getUsers().getCount().getThisMonth() != null) {
                        ViewUtils.animateNumber(0, dashboardApp.getStatistics().getUsers().getCount().getThisMonth(), userMonth);
                    }

                    if (dashboardApp.getStatistics().getUsers().getCount().getToday() != null) {
                        ViewUtils.animateNumber(0, dashboardApp.getStatistics().getUsers().getCount().getToday(), userDay);
                    }
                }
            }
        }
    }

    @OnClick(R.id.back_button)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.test_app_button)
    public void testApp() {
        // Does nothing when there is no parsed app or it has no id.
        if (dashboardApp != null && dashboardApp.getId() != null) {
            selectedAppStore.selectApp(dashboardApp.getId());
            Intent intent = new Intent(this, SplashScreen.class);
            // NEW_TASK together with CLEAR_TASK removes every existing activity in the task, so
            // SplashScreen starts as the only screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }
}
