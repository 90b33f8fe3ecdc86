package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import ca.JsonName

/**
 * banner stays null when not supplied, so callers must check it.
 */
data class Ads(@JsonName("banner") var banner: Banner? = null)
