package io.elvizo.core.views.themes.generic;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import app.injection.RestartActivityRunnable;

/**
 * Specialized view that is placed over the Content List to display some specific states.
 */
public abstract class PlaceholderView extends RelativeLayout {

    public static final int DEFAULT_MODE = 0;

    public View.OnClickListener clickListener;

    public PlaceholderView(Context context) {
        super(context);
    }

    public abstract void setState(PlaceholderState state);

    /**
     * Hides the view with a fadeout effect.
     */
    public void hide() {
        // Fades to transparent and only then runs RestartActivityRunnable; visibility is not
        // changed here.
        animate().alpha(0).withEndAction(new RestartActivityRunnable(this)).start();
    }

    /**
     * Show the view with a fade-in effect.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        // Reset to 0 so the fade always starts from transparent, even after an interrupted hide.
        setAlpha(0);
        animate().alpha(1).start();
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public enum PlaceholderState {SEARCH, SEARCH_NO_RESULT, NO_CONTENT, READ_LATER, TWITTER, RETRY_CONNECTION}

}
