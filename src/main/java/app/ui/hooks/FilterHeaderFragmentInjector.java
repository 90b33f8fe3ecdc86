/*
 * The fragment's generated component is cast to this contract so it can inject a filter header
 * fragment.
 */
package app.ui.hooks;

import io.elvizo.core.views.themes.bluelion.BlueLionFilterHeaderFragment;

public interface FilterHeaderFragmentInjector {

    void injectFilterHeaderFragment(BlueLionFilterHeaderFragment postDetailFragment);
}
