/*
 * Gson-mapped page of posts, with a separate slider list and an optional total count.
 */
package io.elvizo.core.remote.dtos.typed_responses.response_objects

import com.google.gson.annotations.SerializedName

data class PostList(
        @SerializedName("posts")
        val posts: List<Post> = emptyList(),

        @SerializedName("slider")
        val slider: List<Post> = emptyList(),

        @SerializedName("totalItems")
        val totalItems: Int? = null
) {
        /**
         * True when at least one slider post arrived; a missing key leaves the list empty.
         */
        fun hasSlider(): Boolean = !slider.isEmpty()
}
