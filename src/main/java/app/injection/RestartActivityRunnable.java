/*
 * Bundles ten deferred UI actions into one Runnable: each constructor stores a target with a kind
 * code, and run switches on the code, casts the target back and acts on it. The actions close the
 * tutorial and record that it was shown, clear or hide tutorial views, swap between the app list
 * and login screens without animation, toggle the soft keyboard, load push settings, delegate to
 * another Runnable, and reset status or placeholder views. TutorialFragment posts kinds 0, 1 and 2
 * on timers to run its closing sequence.
 */
package app.injection;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.blog.cache.AppCache;
import app.blog.cache.PushSettingsCallback;
import app.callbacks.TutorialCloser;
import app.fragments.BaseMainFragment;
import api.ApiServiceProvider;

import io.elvizo.core.activities.admin.AppListActivity;
import io.elvizo.core.activities.admin.LoginActivity;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.fragments.SearchFragment;
import io.elvizo.core.helpers.PushListener;
import io.elvizo.core.views.ElvizoRecyclerView;
import io.elvizo.core.views.themes.generic.PlaceholderView;

public final class RestartActivityRunnable
        implements Runnable {
    /**
     * Branch selector from 0 to 9, fixed by the constructor; 9 is served by the default branch.
     */
    public final int kind;
    /**
     * Object the action works on; its runtime type matches the constructor that chose the kind.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                TutorialFragment.TutorialPageListener target1 = ((TutorialFragment.TutorialPageListener)
                                                        target);

                // The shown flag is set and saved first, so it persists even when there is no host
                // callback to remove the tutorial.
                AppCache obj = target1.fragment.sessionController;
                obj.session.tutorialShown = true;
                obj.save();

                TutorialFragment.TutorialCallback hostCallback = target1.fragment.hostCallback;
                // With no host callback the tutorial fragment stays attached; when present, the
                // callback must be a TutorialCloser that holds the tutorial and its MainActivity.
                if (hostCallback != null) {
                    TutorialCloser closer = ((TutorialCloser)
                                         hostCallback);
                    TutorialFragment tutorial = (TutorialFragment)
                            closer.tutorial;

                    MainActivity activity = (MainActivity) closer.activity;
                    // A failed removal, such as a commit after the activity has saved its state,
                    // is only printed and the tutorial stays on screen.
                    try {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.remove(tutorial);
                        transaction.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            // Colour 0 is fully transparent, so this clears the background of the view; the
            // tutorial posts it with its root view 500 ms into the close.
            case 1: {
                ((View) target).setBackgroundColor(0);
                return;
            }
            // Posted 650 ms into the closing animation to hide the last page's headline and
            // subtitle.
            case 2: {
                TutorialLastFragment target2 = ((TutorialLastFragment)
                                                        target);

                target2.headlineView.setVisibility(View.GONE);
                target2.subtitleView.setVisibility(View.GONE);
                return;
            }
            case 3: {
                AppListActivity target3 = ((AppListActivity)
                                                   target);

                Intent intent = new Intent(target3, LoginActivity.class);
                // makeCustomAnimation with 0 for both the enter and exit resources switches
                // screens with no transition, and finish drops the app list from the back stack.
                ActivityOptions optionsBundle = ActivityOptions.makeCustomAnimation(target3,
                                                                                    0,
                                                                                    0);
                target3.startActivity(intent, optionsBundle.toBundle());
                target3.finish();
                return;
            }
            case 4: {
                LoginActivity target4 = ((LoginActivity)
                                                 target);

                // Mirror of kind 3 in the other direction, from login back to the app list.
                Intent intent0 = new Intent(target4, AppListActivity.class);
                ActivityOptions optionsBundle0 = ActivityOptions.makeCustomAnimation(target4,
                                                                                     0,
                                                                                     0);
                target4.startActivity(intent0, optionsBundle0.toBundle());
                target4.finish();
                return;
            }
            case 5: {
                // Toggles the soft keyboard with SHOW_FORCED against the toolbar's window token;
                // the fragment's activity and toolbarView must both be set.
                BaseMainFragment target5 = ((SearchFragment)
                                                  target);

                ((InputMethodManager) target5.activity.getSystemService("input_method")).toggleSoftInputFromWindow(target5.activity.toolbarView.getApplicationWindowToken(),
                                                                                                                   InputMethodManager.SHOW_FORCED,
                                                                                                                   0);
                return;
            }
            case 6: {
                PushListener target6 = ((PushListener)
                                                 target);

                // Requests push settings for the cached app id; the response is handed to
                // PushSettingsCallback through enqueue.
                ApiServiceProvider restManager = target6.restManager;
                restManager.getApi()
                        .loadPushSettings(target6.getCacheManager().session.appId)
                        .enqueue(new PushSettingsCallback(target6));
                return;
            }
            // Runs the wrapped Runnable directly on the thread that runs this one.
            case 7: {
                ((Runnable) target).run();
                return;
            }
            case 8: {
                ElvizoRecyclerView.StatusView target7 = ((ElvizoRecyclerView.StatusView)
                                                          target);

                // Sets the status view's state to 0.
                target7.setState(0);
                return;
            }
            // Kind 9: hides the placeholder view.
            default: {
                ((PlaceholderView) target).setVisibility(View.GONE);
                return;
            }
        }
    }

    /**
     * Overloads are chosen by the argument's static type; TutorialFragment passes its root View
     * here to get kind 1.
     */
    public RestartActivityRunnable(View target) {
        this.kind = 1;
        this.target = target;
    }

    public RestartActivityRunnable(TutorialFragment.TutorialPageListener target) {
        this.kind = 0;
        this.target = target;
    }

    public RestartActivityRunnable(TutorialLastFragment target) {
        this.kind = 2;
        this.target = target;
    }

    public RestartActivityRunnable(AppListActivity target) {
        this.kind = 3;
        this.target = target;
    }

    public RestartActivityRunnable(LoginActivity target) {
        this.kind = 4;
        this.target = target;
    }

    public RestartActivityRunnable(SearchFragment target) {
        this.kind = 5;
        this.target = target;
    }

    public RestartActivityRunnable(PushListener target) {
        this.kind = 6;
        this.target = target;
    }

    public RestartActivityRunnable(ElvizoRecyclerView.StatusView target) {
        this.kind = 8;
        this.target = target;
    }

    public RestartActivityRunnable(PlaceholderView target) {
        this.kind = 9;
        this.target = target;
    }

    public RestartActivityRunnable(Runnable target) {
        this.kind = 7;
        this.target = target;
    }
}
