package ui.views;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Base for a loading indicator; subclasses define how hide takes it away.
 */
public abstract class BaseLayoutView extends RelativeLayout {

    public BaseLayoutView(Context context) {
        super(context);
    }

    abstract public void  hide();
}
