package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import ca.b_2
import io.elvizo.core.remote.dtos.typed_responses.helper.Thumbnail

/**
 * Defaults are null except postCount, which is 0, and thumbnails, which is empty, so the thumbnail
 * getter never null-checks the map.
 */
data class Content(
    @b_2("id") var id: Int? = null,
    @b_2("title") var title: String? = null,
    @b_2("post_count") var postCount: Int = 0,
    @b_2("type") var type: Int? = null,
    @b_2("childs") var children: List<Content>? = null,
    @b_2("thumbnails") var thumbnails: Map<String, Thumbnail> = emptyMap(),
    @b_2("slug") var slug: String? = null,
    @b_2("external") var external: Int? = null,
    @b_2("content") var content: String? = null,
    @b_2("key") var key: String? = null
) {
    /**
     * Picks by key priority: large, maxres, high, foundation_featured_image, then full. Null only
     * when the map is empty.
     */
    val thumbnail: Thumbnail?
        get() {
            var thumbnail: Thumbnail? = null
            when {
                thumbnails.containsKey("large") -> {
                    thumbnail = thumbnails["large"]
                }
                thumbnails.containsKey("maxres") -> {
                    thumbnail = thumbnails["maxres"]
                }
                thumbnails.containsKey("high") -> {
                    thumbnail = thumbnails["high"]
                }
                thumbnails.containsKey("foundation_featured_image") -> {
                    thumbnail = thumbnails["foundation_featured_image"]
                }
                thumbnails.containsKey("full") -> {
                    thumbnail = thumbnails["full"]
                }
                // With none of those keys, takes the first entry in the map's own iteration order.
                thumbnails.isNotEmpty() -> {
                    thumbnail = thumbnails.values.toTypedArray()[0]
                }
            }
            return thumbnail
        }
}
