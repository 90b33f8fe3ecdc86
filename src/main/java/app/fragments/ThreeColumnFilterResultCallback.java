/*
 * Opens the first post of a filter response in the host activity, reusing the fragment's page_id
 * argument.
 */
package app.fragments;

import app.blog.cache.ResultCallback;

import io.elvizo.core.fragments.ThreeColumnFilterFragment;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostList;

public class ThreeColumnFilterResultCallback extends ResultCallback {
    public final ThreeColumnFilterFragment fragment;

    public ThreeColumnFilterResultCallback(ThreeColumnFilterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        final PostList responseMeal = (PostList) response;
        // An empty response does nothing: no post opens and nothing is shown.
        if (!responseMeal.getPosts().isEmpty()) {
            final Post post = (Post) responseMeal.getPosts().get(0);
            // Navigation is skipped when the fragment holds no activity reference.
            if (fragment.activity != null) {
                // The false flag is passed unchanged to openPost.
                fragment.activity.openPost(fragment.getArguments().getInt("page_id"), post, false);
            }
        }
    }
}
