package app.ui.hilt;

import io.elvizo.core.views.themes.redeagle.RedEaglePostHeader;

/**
 * The injector interface for the post header view.
 */
public interface PostHeaderInjector {

    /**
     * Injects the members of the given post header.
     * @param postHeader the post header to inject.
     */
    void injectPostHeader(RedEaglePostHeader postHeader);
}
