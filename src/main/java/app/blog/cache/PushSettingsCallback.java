package app.blog.cache;

import io.elvizo.core.helpers.PushListener;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Push;

/**
 * Stores the push settings the server holds for this device: the post, video and important-only
 * flags it sends and the taxonomies. What the answer leaves out keeps its value.
 */
public class PushSettingsCallback extends ResultCallback<Push> {

    public final AppCache cache;

    public PushSettingsCallback(PushListener listener) {
        this(listener.getCacheManager());
    }

    public PushSettingsCallback(AppCache cache) {
        this.cache = cache;
    }

    @Override
    public void onSuccess(Push push) {
        if (push.getImportantOnly() != null) {
            cache.settings.onlyImportant = push.getImportantOnly() == 1;
        }
        if (push.getNews() != null) {
            cache.settings.showPosts = push.getNews() == 1;
        }
        if (push.getVideos() != null) {
            cache.settings.showVideos = push.getVideos() == 1;
        }
        if (push.getTaxonomies() != null) {
            cache.session.taxonomies = push.getTaxonomies();
        }
        cache.session.isRegistered = true;
        cache.save();
    }
}
