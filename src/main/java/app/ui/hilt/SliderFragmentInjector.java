package app.ui.hilt;

import io.elvizo.core.views.themes.redeagle.RedEagleSliderFragment;

/**
 * The injector interface for the slider view fragment.
 */
public interface SliderFragmentInjector {

    /**
     * Injects the members of the given slider fragment.
     * @param fragment the slider fragment to inject.
     */
    void injectSliderFragment(RedEagleSliderFragment fragment);
}
