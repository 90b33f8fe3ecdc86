package images;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import io.elvizo.core.remote.dtos.typed_responses.helper.Thumbnail;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;

/**
 * Starts the Glide request for a post's thumbnail (the largest one the post has).
 */
public final class ThumbnailLoader {

    private ThumbnailLoader() {
    }

    /**
     * A post without a thumbnail loads null, which Glide shows as a failed load.
     */
    public static RequestBuilder<Drawable> load(Post post, RequestManager requestManager) {
        Thumbnail thumbnail = post.getThumbnail();
        return requestManager.load(thumbnail != null ? thumbnail.getUrl() : null);
    }
}
