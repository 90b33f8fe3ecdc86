package wrappers;

import animation.AnimationAdapter;

import app.feed.adapters.PostAdapter;

/**
 * Post adapter whose rows fade in when first shown.
 */
public class AdapterWrapper extends AnimationAdapter {
    public AdapterWrapper(PostAdapter adapter) {
        super(adapter);
    }
}
