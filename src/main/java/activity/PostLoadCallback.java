/*
 * Handles the outcome of loading a post for MainActivity. On success it opens the post under the
 * current page's id. Both outcomes clear the loading state.
 */
package activity;

import app.blog.cache.ResultCallback;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;

public class PostLoadCallback extends ResultCallback {

    public final MainActivity activity;

    public PostLoadCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(String errorMsg) {
        activity.setLoading(false);
    }

    @Override
    public void onSuccess(Object _post) {
        // The result is cast to Post, so any other type throws ClassCastException.
        Post post = (Post) _post;
        activity.openPost(activity.currentPage.getId(), post, false);
        activity.setLoading(false);
    }
}
