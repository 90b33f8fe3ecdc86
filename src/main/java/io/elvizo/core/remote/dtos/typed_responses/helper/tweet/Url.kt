/*
 * Gson data model for one URL entry, reading each property from the JSON key named in its
 * annotation.
 */
package io.elvizo.core.remote.dtos.typed_responses.helper.tweet

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class Url(
        @field:SerializedName("url") var url: String? = null,
        @field:SerializedName("expanded_url") var expandedUrl: String? = null,
        @field:SerializedName("display_url") var displayUrl: String? = null,
        @field:SerializedName("indices") var indices: List<Int> = emptyList()
)
