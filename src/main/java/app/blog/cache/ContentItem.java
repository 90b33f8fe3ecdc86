package app.blog.cache;

import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Content;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;

/**
 * A filter category shown as a row of the post list: it carries the category's id, title and
 * thumbnails and the FILTER_CATEGORY content type, and keeps the category itself for the click.
 */
public class ContentItem extends Post {

    public final Content content;

    public ContentItem(Content content) {
        this.content = content;
        setId(String.valueOf(content.getId()));
        setTitle(content.getTitle());
        setThumbnails(content.getThumbnails());
        setContentType(Post.ContentType.FILTER_CATEGORY.getId());
    }
}
