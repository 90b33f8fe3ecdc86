package app.jalmedor;

/**
 * Receives the fragment whose post has changed.
 */
public interface PostFragmentCallback {
    void onPostChanged(PostFragment post);
}
