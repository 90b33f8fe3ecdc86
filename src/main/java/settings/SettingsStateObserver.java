/*
 * Pushes each ViewState this Observer receives into the fragment's settingsPageView.
 */
package settings;

import androidx.lifecycle.Observer;

import app.settings.StatefulComposeView;
import app.settings2.ViewState;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsStateObserver implements Observer {

    public final SettingsFragment settingsFragment;

    public SettingsStateObserver(SettingsFragment fragment) {
        this.settingsFragment = fragment;
    }

    @Override
    public final void onChanged(Object s) {
        SettingsFragment settingsFragment = this.settingsFragment;
        // A value that is not a ViewState throws ClassCastException here.
        ViewState state = (ViewState) s;
        int i = SettingsFragment.requestCode;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        StatefulComposeView settingsPageView = settingsFragment.settingsPageView;
        // Before settingsPageView is assigned it is null; the intrinsic throws
        // UninitializedPropertyAccessException, so the throw null after it is never reached.
        if (settingsPageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsPageView");
            throw null;
        }
        // A null state throws NullPointerException instead of reaching setState.
        Intrinsics.checkNotNullExpressionValue(state, "it");
        settingsPageView.setState(state);
    }
}
