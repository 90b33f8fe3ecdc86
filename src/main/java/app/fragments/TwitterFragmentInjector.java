/*
 * Cast from the generated component by TwitterFragmentBase to inject a TwitterFragment.
 */
package app.fragments;

import io.elvizo.core.fragments.TwitterFragment;

public interface TwitterFragmentInjector {
    void inject(TwitterFragment fragment);
}
