/*
 * Stateless dialog button handler that dismisses the dialog it was clicked in; INSTANCE is one
 * shared object.
 */
package bradevik;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

	public static final DismissClickListener INSTANCE = new DismissClickListener();

	@Override
	public final void onClick(DialogInterface dialog, int defaultFlags) {
		dialog.dismiss();
	}
}
