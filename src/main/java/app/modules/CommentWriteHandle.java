package app.modules;

import android.content.Context;
import android.widget.RelativeLayout;

import api.ApiServiceProvider;

import app.blog.cache.AppCache;

import data.SessionStore;

import io.elvizo.core.remote.dtos.typed_responses.response_objects.Comment;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;

/**
 * Base of the comment panel at the bottom of a post: the post it writes to, the services it sends
 * with and the state the post screen reads.
 */
public class CommentWriteHandle extends RelativeLayout {
    public final Post post;
    public final AppCache appState;
    public final ApiServiceProvider api;
    public final SessionStore disqusSession;
    /**
     * The comment being answered; null while writing a new comment.
     */
    public Comment replyTarget;
    /**
     * Set when a comment is tapped to answer it; the "Reply to …" header follows replyTarget.
     */
    public boolean replyMode = false;
    /**
     * True while the panel is slid in.
     */
    public boolean shown = false;

    public CommentWriteHandle(Context context, Post post, AppCache appState, ApiServiceProvider api, SessionStore disqusSession) {
        super(context);
        this.post = post;
        this.appState = appState;
        this.api = api;
        this.disqusSession = disqusSession;

        // The panel sits at the bottom of the post screen.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        setLayoutParams(params);
    }
}
