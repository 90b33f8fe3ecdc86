package io.elvizo.core.remote.dtos.typed_responses.response_objects

import ca.b_2

/**
 * childs defaults to an empty list, so a default-built Taxonomy can be iterated without a null
 * check.
 */
data class Taxonomy(
        @b_2("title") var title: String? = null,
        @b_2("childs") var childs: List<TaxonomyChild> = listOf()
)
