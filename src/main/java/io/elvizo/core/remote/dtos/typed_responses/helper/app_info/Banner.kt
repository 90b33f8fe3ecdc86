package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import ca.JsonName

/**
 * Width and height default to 0; image and target default to null.
 */
data class Banner(
    @JsonName("image") var image: String? = null,
    @JsonName("target") var target: String? = null,
    @JsonName("width") var width: Int = 0,
    @JsonName("height") var height: Int = 0
)
