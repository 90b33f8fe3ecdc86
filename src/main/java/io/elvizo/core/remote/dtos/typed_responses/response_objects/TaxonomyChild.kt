package io.elvizo.core.remote.dtos.typed_responses.response_objects

import ca.b_2

/**
 * selected is a nullable Int, not a Boolean. Every field stays null until set.
 */
data class TaxonomyChild(
        @b_2("id") var id: Int? = null,
        @b_2("type") var type: Int? = null,
        @b_2("title") var title: String? = null,
        @b_2("slug") var slug: String? = null,
        @b_2("selected") var selected: Int? = null
)
