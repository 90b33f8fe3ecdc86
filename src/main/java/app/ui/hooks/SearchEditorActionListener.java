/*
 * Editor action listener for the search box of three toolbar themes. Each constructor overload
 * fixes kind and the toolbar object, and onEditorAction casts the object back to that toolbar
 * type. On the search action it hides the keyboard, passes the typed text to the toolbar's search
 * listener if one is set, and reports the event as handled.
 */
package app.ui.hooks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import io.elvizo.core.views.themes.bluelion.BlueLionToolbarView;
import io.elvizo.core.views.themes.curved.CurvedToolbarView;
import io.elvizo.core.views.themes.redeagle.RedEagleToolbarView;

import app.blog.cache.ViewUtils;
import app.fragments.FragmentEventHandler;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final int kind;
    /**
     * Held as Object because it can be any of the three toolbars; kind tells which cast is valid.
     */
    public final Object view;

    public SearchEditorActionListener(BlueLionToolbarView view) {
        kind = 0;
        this.view = view;
    }

    public SearchEditorActionListener(CurvedToolbarView toolbar) {
        kind = 1;
        view=toolbar;
    }

    public SearchEditorActionListener(RedEagleToolbarView toolbar) {
        kind = 2;
        view = toolbar;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean consumed = false;
        switch (kind) {
            case 0:
                BlueLionToolbarView toolbar = (BlueLionToolbarView) view;
                // Only the search action is consumed; other ids return false, so the text view's default
                // handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ViewUtils.hideKeyboard(toolbar);
                    // With no listener set, the action is still consumed and the keyboard hidden,
                    // but the typed text goes nowhere.
                    if (toolbar.searchListener != null) {
                        ((FragmentEventHandler) toolbar.searchListener).onSearch(toolbar.searchText.getText().toString());
                    }
                    consumed = true;
                }
                return consumed;
            case 1:
                CurvedToolbarView toolbar2 = (CurvedToolbarView)view;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ViewUtils.hideKeyboard(toolbar2);
                    if (toolbar2.searchListener != null) {
                        ((FragmentEventHandler) toolbar2.searchListener).onSearch(toolbar2.searchText.getText().toString());
                    }
                    consumed=true;
                }
                return consumed;
            // Reached only for kind 2, the one other value any constructor assigns.
            default:
                RedEagleToolbarView toolbar3 = (RedEagleToolbarView)view;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ViewUtils.hideKeyboard(toolbar3);
                    if (toolbar3.searchListener != null) {
                        ((FragmentEventHandler) toolbar3.searchListener).onSearch(toolbar3.searchText.getText().toString());
                    }
                    consumed = true;
                }
                return consumed;
        }
    }
}
