/*
 * Admin screen listing dashboard apps. onCreate plugs the apps list into an AppsListAdapter and
 * calls onRefresh. onRefresh fetches the apps, replaces the list contents and fades the ListView
 * in, or shows a snackbar with a retry action on failure. Tapping a row serialises that app to
 * JSON for AppDetailActivity. Logout clears the stored session once the server answers, then hides
 * the list, grows the header and schedules a RestartActivityRunnable.
 */
package io.elvizo.core.activities.admin;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import app.injection.EmptyStateClickListener;
import app.injection.RestartActivityRunnable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.BaseAdminListActivity;

import com.google.android.material.snackbar.Snackbar;

import io.elvizo.a9000.R;
import io.elvizo.core.adapters.AppsListAdapter;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.DashboardApp;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.blog.cache.ResultCallback;
import app.blog.cache.ViewUtils;
import app.remote.ApiResult;

import data.SessionStore;
import data.BannerSizer;

import api.ApiServiceProvider;

public class AppListActivity extends BaseAdminListActivity implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    /**
     * Passed as the subject to addRule, where 0 removes a rule such as ALIGN_PARENT_LEFT.
     */
    public static final int DEFAULT_VALUE = 0;
    @Inject
    public SessionStore session;
    @Inject
    public ApiServiceProvider apiService;
    @Inject
    public BannerSizer screenMetrics;
    @Inject
    public Gson jsonParser;
    @BindView(R.id.RelativeLayout1)
    public RelativeLayout topContainer;
    @BindView(R.id.welcome_text)
    public TextView welcomeText;
    @BindView(R.id.logoutButton)
    public Button logoutButton;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.appList)
    public ListView appList;
    public AppsListAdapter appsAdapter;
    /**
     * The adapter is built over this list, and onRefresh changes its contents in place, keeping
     * the same list object; row positions in onItemClick index into it.
     */
    public List<DashboardApp> apps = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_overview);
        ButterKnife.bind(this, getWindow().getDecorView());
        logoutButton.setScaleY(0.0f);
        logoutButton.setScaleX(0.0f);
        // The logout button grows from zero to full scale as the screen opens; it shrinks back to
        // zero during logout.
        logoutButton.animate().scaleX(1.0f).scaleY(1.0f).start();
        appList.setOnItemClickListener(this);
        appsAdapter = new AppsListAdapter(this, apps, screenMetrics);
        appList.setAdapter(appsAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        onRefresh();
    }

    /**
     * Static and given the activity so the logout callbacks can call it; it runs the header
     * changes inside a 500 ms AutoTransition on RelativeLayout1, the same view as topContainer.
     */
    public static void animateHeader(final AppListActivity target) {
        AutoTransition transition = new AutoTransition();
        transition.setInterpolator(new AccelerateDecelerateInterpolator());
        transition.setDuration(500);

        TransitionManager.beginDelayedTransition(target.findViewById(R.id.RelativeLayout1), transition);

        ViewGroup.LayoutParams params = target.topContainer.getLayoutParams();
        // Doubles the stored height, so 180 px becomes 360 px; this acts as a size only when the
        // header has a fixed pixel height, not a MATCH_PARENT or WRAP_CONTENT constant.
        params.height *= 2;

        target.topContainer.setLayoutParams(params);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) target.welcomeText.getLayoutParams();
        // welcomeText is centred in the header and its left alignment dropped, so it moves to the
        // middle as the header grows.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, DEFAULT_VALUE);
        target.welcomeText.setLayoutParams(lp);
        // The restart is scheduled after 470 ms, just before the 500 ms transition ends.
        target.topContainer.postDelayed(new RestartActivityRunnable(target), 470);
    }

    @OnClick(R.id.logoutButton)
    public void logout() {
        // Sent while the session is held (UdidHeaderInterceptor adds session_id only then); the
        // session is cleared once the server answered.
        apiService.auth().logout().enqueueFor(this, new ResultCallback<Object>() {
            @Override
            public void onChanged(ApiResult<Object> result) {
                // The session is cleared on any answer, before super.onChanged handles the result,
                // and the emptied id is written to prefs under "sessionId".
                session.sessionId = "";
                session.loggedIn = false;
                session.prefs.edit().putString("sessionId", session.sessionId).apply();
                super.onChanged(result);
            }

            @Override
            public void onError(String errorMessage) {
                // Error and success run the same exit animation, so the screen leaves the list
                // view even when the logout request failed; the header animation waits until the
                // fade ends and the list is removed from layout.
                logoutButton.animate().scaleX(0.0f).scaleY(0.0f).start();
                swipeRefreshLayout.animate().alpha(0.0f).setListener(new ViewUtils.BaseAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        animateHeader(AppListActivity.this);
                    }
                }).start();
            }

            @Override
            public void onSuccess(Object authState) {
                logoutButton.animate().scaleX(0.0f).scaleY(0.0f).start();
                swipeRefreshLayout.animate().alpha(0.0f).setListener(new ViewUtils.BaseAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        animateHeader(AppListActivity.this);
                    }
                }).start();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, AppDetailActivity.class);
        // The chosen app travels as a Gson JSON string, which AppDetailActivity parses back.
        intent.putExtra("app", jsonParser.toJson(apps.get(position)));
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // The spinner shows for both swipe-triggered and onCreate refreshes; each callback turns
        // it off.
        swipeRefreshLayout.setRefreshing(true);
        apiService.dashboard().getApps().enqueueFor(this, new ResultCallback<List<DashboardApp>>() {
            @Override
            public void onError(String errorMessage) {
                // The retry action uses an EmptyStateClickListener for this activity; rows from
                // the last successful load stay on screen.
                Snackbar networkErrorSnackbar = Snackbar.make(findViewById(R.id.RelativeLayout1), getString(R.string.generic_network_error), Snackbar.LENGTH_LONG);
                networkErrorSnackbar.setAction(getString(R.string.generic_retry), new EmptyStateClickListener(AppListActivity.this));
                networkErrorSnackbar.show();
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(List<DashboardApp> dashboardApps) {

                // The contents are replaced rather than the field, then the adapter is notified
                // and the list fades in after a 100 ms delay.
                apps.clear();
                apps.addAll(dashboardApps);
                appsAdapter.notifyDataSetChanged();
                appList.setAlpha(0.0f);
                appList.animate().alpha(1.0f).setStartDelay(100).start();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
