/*
 * Applies a tweet response to a TwitterFragment by filling the data source and header view, or
 * shows the placeholder when nothing loaded.
 */
package app.fragments;

import app.blog.cache.ResultCallback;

import io.elvizo.core.fragments.TwitterFragment;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.TweetList;

public class TwitterResultCallback extends ResultCallback {
    public final TwitterFragment fragment;

    public TwitterResultCallback(TwitterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        TweetList posts = (TweetList) result;
        // The header is shown first and then hidden below if the data source ends up empty.
        fragment.tweetAdapter.setHeaderVisible(true);

        fragment.tweetDataSource.updateTweets(posts, false);

        // The header receives the full tweet list from the response.
        fragment.headerView.setData(posts.getTweets());
        fragment.headerView.isRecyclable();
        fragment.applyTransparentHeader();
        // The data source count is checked after the update, not the response size.
        if (fragment.tweetDataSource.getItemCount() == 0) {
            fragment.placeholderView.show();
            fragment.tweetAdapter.setHeaderVisible(false);
        }
    }

    @Override
    public void onError(String message) {
        // On error the header is hidden and the placeholder is shown.
        fragment.tweetAdapter.setHeaderVisible(false);
        fragment.placeholderView.show();
    }
}
