/*
 * Gson fills a page of comments and the "total" count; an absent comments field keeps the empty
 * list.
 */
package io.elvizo.core.remote.dtos.typed_responses.response_objects

import com.google.gson.annotations.SerializedName

data class CommentList(
        @SerializedName("comments")
        var comments: List<Comment> = emptyList(),
        @SerializedName("total")
        var total: Int? = null
)
