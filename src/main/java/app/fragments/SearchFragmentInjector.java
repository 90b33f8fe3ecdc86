/*
 * Declares a single method for injecting dependencies into a SearchFragment.
 */
package app.fragments;

import io.elvizo.core.fragments.SearchFragment;

public interface SearchFragmentInjector {
    void inject(SearchFragment fragment);
}
