/*
 * The menu view's generated component is cast to this contract so it can inject a
 * BlueLionMenuView.
 */
package app.ui.hooks;

import io.elvizo.core.views.themes.bluelion.BlueLionMenuView;

public interface MenuViewInjector {

    void injectMenuView(BlueLionMenuView postsView);
}
