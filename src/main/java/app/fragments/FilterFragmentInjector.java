/*
 * Declares the call FilterFragmentBase makes on its component to inject a FilterFragment.
 */
package app.fragments;

import io.elvizo.core.fragments.FilterFragment;

public interface FilterFragmentInjector {
    void inject(FilterFragment fragment);
}
