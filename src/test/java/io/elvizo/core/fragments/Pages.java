package io.elvizo.core.fragments;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import host.AppDriver;
import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.views.themes.bluelion.BlueLionMenuView;

/** Test side: starts the app to its main screen, opens pages from its menu and finds views by their text. */
public final class Pages {

    private Pages() {
    }

    /** Launches the app, then taps the menu entry with the title and returns the page fragment shown. */
    public static Fragment open(AppDriver app, String title) {
        app.launch();
        assertTrue(app.runUntil(20000, driver -> driver.current instanceof MainActivity));
        return menu(app, title);
    }

    /** Taps the menu entry with the title on the main screen and returns the page fragment shown. */
    public static Fragment menu(AppDriver app, String title) {
        MainActivity main = (MainActivity) app.current;
        LinearLayout menu = ((BlueLionMenuView) main.pageListController).pageList;
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (((TextView) menu.getChildAt(i)).getText().toString().equals(title)) {
                menu.getChildAt(i).performClick();
            }
        }
        app.runUntil(1500, driver -> false);
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /** The last shown view with the text (the top one where screens are stacked), or null. */
    public static View find(View root, String text) {
        View found = null;
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            found = root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View inner = find(((ViewGroup) root).getChildAt(i), text);
                found = inner != null ? inner : found;
            }
        }
        return found;
    }

    /** The nearest view around the text that takes clicks, e.g. the row of a list. */
    public static View clickable(AppDriver app, String text) {
        View view = find(app.current.getWindow().getDecorView(), text);
        assertTrue("no view shows " + text, view != null);
        while (!view.isClickable() && !view.isLongClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
