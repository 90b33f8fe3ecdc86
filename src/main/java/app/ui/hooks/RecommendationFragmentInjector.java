/*
 * The recommendation fragment's generated component is cast to this contract so it can inject that
 * fragment.
 */
package app.ui.hooks;

import io.elvizo.core.views.themes.bluelion.BlueLionRecommendationFragment;

public interface RecommendationFragmentInjector {

    void injectRecommendationFragment(BlueLionRecommendationFragment postDetailFragment);
}
