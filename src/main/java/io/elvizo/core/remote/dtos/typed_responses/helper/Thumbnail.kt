package io.elvizo.core.remote.dtos.typed_responses.helper

import ca.JsonName

/**
 * Every field may be null, so a thumbnail can lack its URL or dimensions.
 */
data class Thumbnail(
    @JsonName("size")
    var size: String? = null,

    @JsonName(value = "url")
    var url: String? = null,

    @JsonName("width")
    var width: Int? = null,

    @JsonName("height")
    var height: Int? = null
)
