/*
 * Declares the method an injection component uses to fill a ReadLaterFragment.
 */
package app.fragments;

import io.elvizo.core.fragments.ReadLaterFragment;

public interface ReadLaterFragmentInjector {
    void inject(ReadLaterFragment fragment);
}
