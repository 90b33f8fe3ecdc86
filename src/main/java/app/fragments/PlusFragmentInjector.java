/*
 * Declares the method an injection component uses to fill a PlusFragment.
 */
package app.fragments;

import io.elvizo.core.fragments.PlusFragment;

public interface PlusFragmentInjector {
    void inject(PlusFragment fragment);
}
