package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import ca.b_2

/**
 * All fields default to null; callers must null-check each before use.
 */
data class Design(
        @b_2("type") var type: Int? = null,
        @b_2("name") var name: String? = null,
        @b_2("exclusive") var exclusive: Int? = null,
        @b_2("id") var id: Int? = null,
        @b_2("modified") var modified: Int? = null,
        @b_2("colorset") var colorset: Colorset? = null
)
