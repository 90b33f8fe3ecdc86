/*
 * The slider fragment's generated component is cast to this contract so it can inject a
 * BlueLionSliderFragment.
 */
package app.ui.hooks;

import io.elvizo.core.views.themes.bluelion.BlueLionSliderFragment;

public interface SliderFragmentComponentInjector {
    void injectSliderFragment(BlueLionSliderFragment sliderFragment);
}
