/*
 * Gson-mapped pair of a numeric id and a content string, each null when absent.
 */
package io.elvizo.core.remote.dtos.typed_responses.response_objects

import com.google.gson.annotations.SerializedName

data class PostContent(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("content")
        val content: String? = null
)
