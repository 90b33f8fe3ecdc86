package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import ca.b_2

/**
 * capabilities defaults to null, not an empty list, so callers must handle both.
 */
data class PlusPayload(
    @b_2("capabilities") var capabilities: List<PlusCapability>? = null
)
