package io.elvizo.core.remote.dtos.typed_responses.helper.tweet

import serialization.Json

/**
 * Absent keys leave the strings null and indices empty, never null.
 */
data class Url(
        @field:Json("url") var url: String? = null,
        @field:Json("expanded_url") var expandedUrl: String? = null,
        @field:Json("display_url") var displayUrl: String? = null,
        @field:Json("indices") var indices: List<Int> = emptyList()
)
