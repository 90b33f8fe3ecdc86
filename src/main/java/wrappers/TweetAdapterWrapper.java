package wrappers;

import animation.AnimationAdapter;

import app.feed.adapters.TweetAdapter;

/**
 * Tweet adapter whose rows fade in when first shown.
 */
public class TweetAdapterWrapper extends AnimationAdapter {
    public TweetAdapterWrapper(TweetAdapter adapter) {
        super(adapter);
    }
}
