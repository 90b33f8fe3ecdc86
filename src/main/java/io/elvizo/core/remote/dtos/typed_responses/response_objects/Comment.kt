/*
 * Gson maps one comment's JSON fields into nullable properties, with isPlus defaulting to false,
 * and avatarUrl is recomputed from avatar on every read rather than stored.
 */
package io.elvizo.core.remote.dtos.typed_responses.response_objects

import com.google.gson.annotations.SerializedName

data class Comment(
        @SerializedName("blog_id")
        var blogId: Int? = null,
        @SerializedName("post_id")
        var postId: Int? = null,
        @SerializedName("id")
        var id: Long? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("content")
        var content: String? = null,
        @SerializedName("url")
        var url: String? = null,
        @SerializedName("avatar")
        var avatar: String? = null,
        @SerializedName("parent")
        var parent: String? = null,
        @SerializedName("time")
        var time: Long? = null,
        @SerializedName("depth")
        var depth: Int? = null,
        @SerializedName("is_plus")
        var isPlus: Boolean = false
) {

    // Gravatar links get a fallback image for users without an avatar
    val avatarUrl: String?
        get() = when {
            // The test is a plain substring match, so a null avatar falls to the else branch and
            // returns null, while any matching avatar gets the default-image query appended on
            // each access.
            avatar?.contains("gravatar") == true -> "$avatar?d=https://company.example/assets/img/comment-avatar-default.png"
            else -> avatar
        }

}
