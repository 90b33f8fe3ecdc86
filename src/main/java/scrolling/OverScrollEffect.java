package scrolling;

import android.view.View;

/**
 * An over-scroll effect attached to a view.
 */
public interface OverScrollEffect {
    View getView();
}
