package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import ca.b_2

/**
 * interval defaults to 0 and both URLs default to null.
 */
data class InterstitialInfo(
    @b_2("target_url") var targetUrl: String? = null,
    @b_2("image_url") var imageUrl: String? = null,
    @b_2("interval") var interval: Int = 0
)
