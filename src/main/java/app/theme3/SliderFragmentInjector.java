/*
 * Cast from generatedComponent() by HiltSliderFragment to inject a CurvedSliderFragment.
 */
package app.theme3;

import io.elvizo.core.views.themes.curved.CurvedSliderFragment;

public interface SliderFragmentInjector {
    void injectSliderFragment(CurvedSliderFragment sliderFragment);
}
