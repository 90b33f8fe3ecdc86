/*
 * Click listener that opens a neighbouring post in the main activity, choosing previous or next by
 * the kind fixed at construction.
 */
package app.ui.hooks;

import android.view.View;

import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.views.themes.bluelion.BlueLionPrevNextModule;

/**
 * Kinds 1 and 2 open the previous post; kind 0 and every other kind open the next one.
 */
public final class PrevNextClickListener implements View.OnClickListener{

    public final BlueLionPrevNextModule module;

    public final int kind;

    public PrevNextClickListener(BlueLionPrevNextModule module, int kind) {
        this.kind = kind;
        this.module= module;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The module's context is cast to MainActivity, so the module must live in that
                // activity; every kind passes 0 and false to openPost, and only the post differs.
                MainActivity mainActivity = (MainActivity) this.module.getContext();
                mainActivity.openPost(0, this.module.nextPost, false);
            break;
            case 1:
                MainActivity mainActivity2 = (MainActivity) this.module.getContext();
                mainActivity2.openPost(0, this.module.prevPost, false);
                break;
            case 2:
                ((MainActivity) this.module.getContext()).openPost(0, this.module.prevPost, false);
            break;
            default:
                ((MainActivity) this.module.getContext()).openPost(0, this.module.nextPost, false);
            break;
        }
    }
}
