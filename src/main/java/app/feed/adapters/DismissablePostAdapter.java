/*
 * PostAdapter variant built without a shared page cache that, on a long click, first passes the
 * click to the listener and then removes that post from the list with a one-row removal.
 */
package app.feed.adapters;

import android.view.View;

import app.blog.cache.AppCache;
import app.theme2.BaseTheme;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;

public class DismissablePostAdapter extends PostAdapter {
    public DismissablePostAdapter(int page, BaseTheme theme, AppCache repository) {
        super(page, false, theme, repository);
    }

    @Override
    public void onPostLongClick(View v, Post post) {
        super.onPostLongClick(v, post);
        if(posts.contains(post)) {
            int index = posts.indexOf(post);
            posts.remove(post);
            notifyItemRangeRemoved(index, 1);
        }
    }
}
