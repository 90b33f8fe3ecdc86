/*
 * Holds one post as Gson maps it from the JSON keys named in each annotation, with every field
 * defaulted so a missing key leaves null, false or an empty collection. Derived getters turn the
 * raw "type" string and "content_type" number into enums. getThumbnail picks one image from the
 * thumbnails map by a fixed preference order, and hasThumbnail relies on it. Equality and hashing
 * look only at id.
 */
package io.elvizo.core.remote.dtos.typed_responses.response_objects

import com.google.gson.annotations.SerializedName
import io.elvizo.core.remote.dtos.typed_responses.helper.Thumbnail
import io.elvizo.core.remote.dtos.typed_responses.helper.post.Author
import io.elvizo.core.remote.dtos.typed_responses.helper.post.Category

/**
 * The class is open, but equals compares runtime classes, so a subclass instance never equals a
 * plain Post with the same id.
 */
open class Post(

        @SerializedName("id")
        var id: String? = null,

        @SerializedName("title")
        var title: String? = null,

        @SerializedName("description")
        var description: String? = null,

        @SerializedName("url")
        var url: String? = null,

        @SerializedName("comment_count")
        var commentCount: String? = null,

        @SerializedName("comment_status")
        var commentStatus: Int? = null,

        @SerializedName("time")
        var time: Long? = null,

        @SerializedName("thumbnails")
        var thumbnails: Map<String, Thumbnail> = emptyMap(),

        @SerializedName("author")
        var author: Author? = null,

        @SerializedName("type")
        var type: String? = null,

        @SerializedName("content_type")
        var contentType: Int? = null,

        @SerializedName("status_type")
        var statusType: String? = null,

        @SerializedName("can_comment")
        var canComment: Boolean? = null,

        @SerializedName("share_url")
        var shareUrl: String? = null,

        @SerializedName("real_id")
        var realId: String? = null,

        @SerializedName("interactions")
        var interactions: Int? = null,

        @SerializedName("no_related")
        var notRelated: Boolean = false,

        @SerializedName("likes")
        var likes: Int? = null,

        @SerializedName("dislikes")
        var dislikes: Int? = null,

        @SerializedName("related")
        var related: String? = null,

        @SerializedName("categories")
        var categories: List<Category> = emptyList(),

        @SerializedName("hostname")
        var link: String? = null,

        @SerializedName("category")
        var category: String? = null,

        @SerializedName("views_str")
        var viewCount: String? = null

) {

    // Recomputed on every read from contentType; a null or unlisted code such as 7 yields DEFAULT.
    val contentTypeValue: ContentType
        get() = ContentType.Companion.valueOf(contentType)

    // Only the exact lowercase string "link" gives LINK; "Link", null or any other value gives
    // UNKNOWN.
    val typeValue: Type
        get() {
            if (type == "link") {
                return Type.LINK
            } else {
                return Type.UNKNOWN
            }
        }

    // True exactly when getThumbnail finds an entry, so any non-empty map counts, even one without
    // a preferred key.
    fun hasThumbnail(): Boolean = getThumbnail() != null

    // Keys are tried in the order large, maxres, high, foundation_featured_image, full; a map
    // holding "small" and "high" returns the "high" entry.
    fun getThumbnail(): Thumbnail? {
        if (thumbnails.containsKey("large")) {
            return thumbnails["large"]
        } else if (thumbnails.containsKey("maxres")) {
            return thumbnails["maxres"]
        } else if (thumbnails.containsKey("high")) {
            return thumbnails["high"]
        } else if (thumbnails.containsKey("foundation_featured_image")) {
            return thumbnails["foundation_featured_image"]
        } else if (thumbnails.containsKey("full")) {
            return thumbnails["full"]
        } else if (thumbnails.isNotEmpty()) {
            // No preferred key matched, so the result depends on the map's iteration order; an
            // empty map falls through to null.
            return thumbnails.values.toTypedArray()[0]
        } else {
            return null
        }
    }

    // Only id decides equality, so two posts that both have a null id are equal whatever their
    // other fields.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Post
        if (id != other.id) return false
        return true
    }

    // Matches equals by hashing id alone, with a null id hashing to 0.
    override fun hashCode(): Int = id?.hashCode() ?: 0

    enum class Type {
        LINK, UNKNOWN
    }

    // The id field holds each wire code, but valueOf matches literal numbers rather than reading
    // id, so editing a code here does not change parsing.
    enum class ContentType(var id: Int) {
        DEFAULT(0),
        UNKNOWN(1),
        FACEBOOK(4),
        INSTAGRAM(2),
        TWITTER(3),
        SLIDER(-2),
        FILTER_HEADER(-3),
        FILTER_CATEGORY(-4);

        companion object {
            /**
             * Takes an Int? and is separate from the enum's built-in valueOf(String); null and
             * unlisted codes such as 5 or -1 give DEFAULT, the same as 0.
             */
            fun valueOf(value: Int?): ContentType {
                when (value) {
                    0 -> return ContentType.DEFAULT
                    1 -> return ContentType.UNKNOWN
                    2 -> return ContentType.INSTAGRAM
                    3 -> return ContentType.TWITTER
                    4 -> return ContentType.FACEBOOK
                    -2 -> return ContentType.SLIDER
                    -3 -> return ContentType.FILTER_HEADER
                    -4 -> return ContentType.FILTER_CATEGORY
                    else -> return ContentType.DEFAULT
                }
            }
        }
    }

}
