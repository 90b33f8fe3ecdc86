package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import ca.b_2

/**
 * All fields default to null, so callers must check each one.
 */
data class GhostBlogInfo(
    @b_2("title") var title: String? = null,
    @b_2("description") var description: String? = null,
    @b_2("cover") var coverUrl: String? = null
)
