package base;

import android.view.View;

/**
 * Actions shared by the snackbars of the login screens.
 */
public final class SnackbarDefaults {

    /**
     * A snackbar hides itself once its action is tapped, so the action has nothing more to do.
     */
    public static final View.OnClickListener DISMISS_ACTION = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

    private SnackbarDefaults() {
    }
}
