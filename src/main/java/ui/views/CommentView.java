/*
 * Declares abstract RelativeLayout bases for one Comment and for a comment count. setComment only
 * stores the comment in a public field, and subclasses decide how to draw it, whether the view is
 * recyclable, and how setCount shows a number.
 */
package ui.views;

import android.content.Context;
import android.widget.RelativeLayout;

import io.elvizo.core.remote.dtos.typed_responses.response_objects.Comment;

public abstract class CommentView extends RelativeLayout {
    public Comment comment;

    public CommentView(Context context) {
        super(context);
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    abstract public boolean isRecyclable();

    public static abstract class CommentCountView extends RelativeLayout {

        public CommentCountView(Context context) {
            super(context);
        }

        abstract public void setCount(int count);
    }
}
