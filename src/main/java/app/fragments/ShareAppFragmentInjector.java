/*
 * Declares the method an injection component uses to fill a ShareAppFragment.
 */
package app.fragments;

import io.elvizo.core.fragments.ShareAppFragment;

public interface ShareAppFragmentInjector {
    void inject(ShareAppFragment fragment);
}
