/*
 * Binds the auto-scroller to a ListView, which its scroll checks and steps read.
 */
package autoscroll;

import android.widget.ListView;

public class ListAutoScroller extends AutoScroller {
	
	public final ListView listView;

	public ListAutoScroller(ListView list) {
		super(list);
		this.listView = list;
	}
}
