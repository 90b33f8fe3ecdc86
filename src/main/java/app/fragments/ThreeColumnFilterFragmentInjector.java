/*
 * Declares a single method for injecting a ThreeColumnFilterFragment's dependencies.
 */
package app.fragments;

import io.elvizo.core.fragments.ThreeColumnFilterFragment;

public interface ThreeColumnFilterFragmentInjector {
    void inject(ThreeColumnFilterFragment fragment);
}
