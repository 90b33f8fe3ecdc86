package ui.views;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Base for layouts whose subclasses define what refresh reloads.
 */
public abstract class BaseLayoutView extends RelativeLayout {

    public BaseLayoutView(Context context) {
        super(context);
    }

    abstract public void  hide();
}
