package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import ca.JsonName

/**
 * When not supplied, size defaults to 0, while id defaults to null.
 */
data class AdmobBanner(
    @JsonName("id") var id: String? = null,
    @JsonName("size") var size: Int = 0
)
