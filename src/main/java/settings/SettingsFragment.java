package settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import api.ApiServiceProvider;
import app.blog.cache.AppCache;
import app.settings.StatefulComposeView;
import data.AppDependencies;

import io.elvizo.core.SplashScreen;
import io.elvizo.core.compose_fragments.settings.SettingsFragmentViewModel;
import io.elvizo.core.extension.gpat.SocialLoginActivity;
import io.elvizo.core.views.themes.generic.ToolbarView;

/**
 * The settings page. It shows the Compose settings screen, feeds it every state of the view model
 * and answers the view model's listener calls.
 */
public class SettingsFragment extends HiltFragment implements SettingsListener {

    /**
     * Request code of the sign-in screen started by onLogin.
     */
    public static int requestCode = 1015;

    public AppDependencies appData;
    public AppCache cacheManager;
    public ApiServiceProvider apiService;
    public Gson gson;

    public SettingsFragmentViewModel viewModel;
    public StatefulComposeView settingsPageView;

    public SettingsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(SettingsFragmentViewModel.class);
        viewModel.setListener(this);
        settingsPageView = new StatefulComposeView(viewModel, cacheManager.design, requireContext());
        viewModel.stateData.observe(getViewLifecycleOwner(), new SettingsStateObserver(this));
        // The fixed toolbar with this page's title is set here and again in updateHeaderStyle.
        updateHeaderStyle();
        return settingsPageView;
    }

    @Override
    public void updateHeaderStyle() {
        if (activity != null) {
            activity.setThemeMode(ToolbarView.ToolbarMode.FIXED);
        }
    }

    /**
     * Opens the taxonomy choice above the settings; back returns here.
     */
    @Override
    public void openTaxonomies() {
        if (activity != null) {
            activity.pushFragment(new TaxonomyFragment(cacheManager, gson, appData, apiService), null);
        }
    }

    @Override
    public void onLogin() {
        startActivityForResult(new Intent(requireContext(), SocialLoginActivity.class), requestCode);
    }

    /**
     * Starts the app over from the splash screen, as after a login.
     */
    @Override
    public void onSettingsChanged() {
        Activity host = getActivity();
        if (host == null) {
            return;
        }
        Intent intent = new Intent(host, SplashScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        host.finish();
    }
}
