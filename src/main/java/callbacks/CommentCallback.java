package callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.modules.CommentBox;

import app.blog.cache.ResultCallback;

import io.elvizo.a9000.R;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Comment;
import io.elvizo.core.views.themes.bluelion.BlueLionCommentWriteModule;

/**
 * Answer to a sent comment: on success the panel is emptied for the next comment and the post's
 * comment list is reloaded so the new comment shows; either way the writer is told how it went.
 */
public class CommentCallback extends ResultCallback<Comment> {
    public final BlueLionCommentWriteModule module;

    public CommentCallback(BlueLionCommentWriteModule module) {
        this.module = module;
    }

    @Override
    public void onSuccess(Comment comment) {
        module.comment.setText("");
        module.replyTarget = null;
        module.reset();
        module.updateReplyState();
        reloadComments(module.getRootView());
        Toast.makeText(module.getContext(), R.string.main_post_commentSent_label_title, Toast.LENGTH_LONG).show();
    }

    private static void reloadComments(View view) {
        if (view instanceof CommentBox) {
            ((CommentBox) view).loadComments();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                reloadComments(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        Toast.makeText(module.getContext(), errorMessage != null ? errorMessage : module.getContext().getString(R.string.generic_network_error), Toast.LENGTH_LONG).show();
    }
}
