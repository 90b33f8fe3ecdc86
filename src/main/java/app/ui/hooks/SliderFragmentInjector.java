/*
 * Injection contract that HiltSliderFragment casts its component to; it takes that concrete class
 * rather than the BlueLion type.
 */
package app.ui.hooks;

public interface SliderFragmentInjector {
    void injectSliderFragment(HiltSliderFragment postDetailFragment);
}
