package app.jalmedor;

/**
 * Injection entry point that fills PostFragment's public dependency fields.
 */
public interface PostFragmentCallback {
    void inject(PostFragment fragment);
}
