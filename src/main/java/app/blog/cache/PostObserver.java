package app.blog.cache;

import android.util.Log;

import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;

/**
 * Observing a post request is what runs it, so the server sees the post opened; the post itself
 * is already shown and its answer is only logged.
 */
public class PostObserver extends ResultCallback<Post> {

    @Override
    public void onSuccess(Post post) {
        Log.d("PostObserver", "Post loaded: " + (post != null ? post.getId() : null));
    }
}
