package io.elvizo.core.remote.dtos.typed_responses.response_objects

import ca.b_2

/**
 * All fields have defaults, so Push can be built with no arguments. Flags are nullable Int, and
 * taxonomies starts empty.
 */
data class Push(
    @b_2("importantOnly") var importantOnly: Int? = null,
    @b_2("news") var news: Int? = null,
    @b_2("videos") var videos: Int? = null,
    @b_2("badge") var badge: Int? = null,
    @b_2("type") var type: Int? = null,
    @b_2("isDeveloper") var isDeveloper: Int? = null,
    @b_2("taxonomies") var taxonomies: List<Taxonomy> = listOf()
)
