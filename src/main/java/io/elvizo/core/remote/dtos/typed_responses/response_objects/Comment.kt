package io.elvizo.core.remote.dtos.typed_responses.response_objects

import ca.b_2

/**
 * Every field except isPlus is nullable; isPlus falls back to false.
 */
data class Comment(
        @b_2("blog_id")
        var blogId: Int? = null,
        @b_2("post_id")
        var postId: Int? = null,
        @b_2("id")
        var id: Long? = null,
        @b_2("name")
        var name: String? = null,
        @b_2("content")
        var content: String? = null,
        @b_2("url")
        var url: String? = null,
        @b_2("avatar")
        var avatar: String? = null,
        @b_2("parent")
        var parent: String? = null,
        @b_2("time")
        var time: Long? = null,
        @b_2("depth")
        var depth: Int? = null,
        @b_2("is_plus")
        var isPlus: Boolean = false
) {

    // Gravatar links get a fallback image for users without an avatar
    val avatarUrl: String?
        get() = when {
            // Case-sensitive substring match; a null avatar yields null, not the fallback.
            avatar?.contains("gravatar") == true -> "$avatar?d=https://company.example/assets/img/comment-avatar-default.png"
            else -> avatar
        }

}
