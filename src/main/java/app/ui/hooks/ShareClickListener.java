/*
 * Click listener that shares one post through the ViewUtils share helper, using the context and
 * app cache captured at construction.
 */
package app.ui.hooks;

import android.content.Context;
import android.view.View;

import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;

import app.blog.cache.AppCache;
import app.blog.cache.ViewUtils;

public final class ShareClickListener implements View.OnClickListener {

    public final Post post;
    public final AppCache appState;
    public final Context context;

    public ShareClickListener(Context context, Post post, AppCache appState) {
        this.context = context;
        this.post = post;
        this.appState = appState;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; the share always uses the stored context, not the view's.
        ViewUtils.sharePost(context, post, appState);
    }
}
