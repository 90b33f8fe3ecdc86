package callbacks;

import io.elvizo.core.views.themes.bluelion.BlueLionCommentWriteModule;

/**
 * Answer to a comment sent through Disqus; handled like any other sent comment.
 */
public class DisqusCommentCallback extends CommentCallback {
    public DisqusCommentCallback(BlueLionCommentWriteModule module) {
        super(module);
    }
}
