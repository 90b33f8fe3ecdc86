/*
 * Gson-mapped content node that can nest further Content nodes through children and carries a map
 * of named thumbnails. The thumbnail property derives one Thumbnail from that map by a fixed key
 * preference.
 */
package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import com.google.gson.annotations.SerializedName
import io.elvizo.core.remote.dtos.typed_responses.helper.Thumbnail

data class Content(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("post_count") var postCount: Int = 0,
    @SerializedName("type") var type: Int? = null,
    @SerializedName("childs") var children: List<Content>? = null,
    @SerializedName("thumbnails") var thumbnails: Map<String, Thumbnail> = emptyMap(),
    @SerializedName("slug") var slug: String? = null,
    @SerializedName("external") var external: Int? = null,
    @SerializedName("content") var content: String? = null,
    @SerializedName("key") var key: String? = null
) {
    /**
     * Checks keys in the order large, maxres, high, foundation_featured_image, full and returns
     * the first one present. For example, a map holding only high and full yields the high entry.
     */
    val thumbnail: Thumbnail?
        get() {
            var thumbnail: Thumbnail? = null
            when {
                // containsKey decides the branch, so a preferred key that is present but maps to
                // null still wins and returns null.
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
                // With no preferred key, returns the first value in the map's iteration order. An
                // empty map matches no branch and yields null.
                thumbnails.isNotEmpty() -> {
                    thumbnail = thumbnails.values.toTypedArray()[0]
                }
            }
            return thumbnail
        }
}
