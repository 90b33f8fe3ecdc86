package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import ca.b_2

/**
 * Every field may be absent. The iconUrl property holds the "icon" key.
 */
data class PlusCapability(
    @b_2("title") var title: String? = null,
    @b_2("description") var description: String? = null,
    @b_2("icon") var iconUrl: String? = null,
)
