package io.elvizo.core.remote.dtos.typed_responses.response_objects

import ca.b_2

/**
 * comments is never null but may be empty; total may be null.
 */
data class CommentList(
        @b_2("comments")
        var comments: List<Comment> = emptyList(),
        @b_2("total")
        var total: Int? = null
)
