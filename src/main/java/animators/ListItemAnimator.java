package animators;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the post lists: rows fade and move as the list changes.
 */
public class ListItemAnimator extends DefaultItemAnimator {
}
