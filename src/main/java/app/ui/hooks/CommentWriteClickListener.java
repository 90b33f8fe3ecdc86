/*
 * Handles clicks in the comment-writing module in one of two modes set at construction: kind 0
 * hides the soft keyboard from the module's root view, and any other kind leaves reply mode.
 */
package app.ui.hooks;

import android.view.View;

import io.elvizo.core.views.themes.bluelion.BlueLionCommentWriteModule;

import app.blog.cache.ViewUtils;

public final class CommentWriteClickListener implements View.OnClickListener {

    public final int kind;

    public final BlueLionCommentWriteModule module;

    public CommentWriteClickListener(BlueLionCommentWriteModule module, int type) {
        kind = type;
        this.module = module;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ViewUtils.hideKeyboard(module.root);
                break;
            default:
                // Both reply fields are cleared before updateReplyState runs, so that call sees
                // the module already out of reply mode.
                module.replying = false;
                module.replyTarget = null;
                module.updateReplyState();
                break;
        }
    }
}
