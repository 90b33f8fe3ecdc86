/*
 * Applies a search response to a SearchFragment: loading stops, the adapter receives the PostList,
 * and an empty list switches the placeholder to its no-result state and shows it.
 */
package app.fragments;

import app.blog.cache.ResultCallback;

import io.elvizo.core.fragments.SearchFragment;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostList;
import io.elvizo.core.views.themes.generic.PlaceholderView;

public class SearchResultCallback extends ResultCallback {
    public final SearchFragment fragment;

    public SearchResultCallback(SearchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        PostList posts = (PostList) result;
        fragment.setLoading(false);
        fragment.adapter.updatePosts(posts, false);
        // The placeholder is hidden when the search starts, so with results it stays hidden.
        if (posts.getPosts().size() == 0) {
            fragment.placeholderView.setState(PlaceholderView.PlaceholderState.SEARCH_NO_RESULT);
            fragment.placeholderView.show();
        }
    }

    @Override
    public void onError(String message) {
        fragment.setLoading(false);
        // On error the placeholder is shown in whatever state it was last given.
        fragment.placeholderView.show();
    }
}
