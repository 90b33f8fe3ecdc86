package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import ca.JsonName

/**
 * colors defaults to an empty list rather than null when not supplied.
 */
data class Colorset(
    @JsonName("id") var id: Int? = null,
    @JsonName("colors") var colors: List<Color> = emptyList()
)
