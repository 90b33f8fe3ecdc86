/*
 * Declares the call SliderFragmentBase makes on its component to inject a SliderFragment.
 */
package app.fragments;

public interface SliderFragmentInjector {
    void inject(SliderFragment fragment);
}
