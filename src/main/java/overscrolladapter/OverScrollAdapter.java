package overscrolladapter;

import android.view.View;

/**
 * Tells an over-scroll decorator which view it works on and whether that view sits at its start or
 * its end.
 */
public interface OverScrollAdapter {
    View getView();

    boolean isInAbsoluteStart();

    boolean isInAbsoluteEnd();
}
