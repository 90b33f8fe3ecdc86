package io.elvizo.core.activities.blog;

import host.AppDriver;
import host.StubServerRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(StubServerRunner.class)
public class TstartDebug {
    @Test
    public void debug() throws Exception {
        AppDriver app = new AppDriver();
        MainActivity main = MainActivityTest.start(app);
        app.runUntil(3000, d -> false);
        System.out.println("DBG texts " + app.texts());
        System.out.println("DBG toolbar " + main.toolbarView.getClass() + " mode " + main.toolbarView.getMode() + " vis " + main.toolbarView.getVisibility());
        dump(main.toolbarView, "");
        for (int i = 0; i < 12; i++) {
            main.openPage(main.appState.appInfo.getPages().get(i));
            app.runUntil(1500, d -> false);
            System.out.println("DBG page " + main.currentPage.getTitle() + " frag " + MainActivityTest.shown(main) + " mode " + main.toolbarView.getMode());
            dump(main.toolbarView, "");
        }
    }
    static void dump(android.view.View v, String ind) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        System.out.println("DBG " + ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " a=" + v.getAlpha() + t);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
