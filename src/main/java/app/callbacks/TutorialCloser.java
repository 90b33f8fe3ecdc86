package app.callbacks;

import app.injection.TutorialFragment;

import io.elvizo.core.activities.blog.MainActivity;

/**
 * The host side of the tutorial: when the tutorial ends, it is removed from this activity.
 */
public final class TutorialCloser implements TutorialFragment.TutorialCallback {

    public final MainActivity activity;
    public final TutorialFragment tutorial;

    public TutorialCloser(MainActivity activity, TutorialFragment tutorial) {
        this.activity = activity;
        this.tutorial = tutorial;
    }
}
