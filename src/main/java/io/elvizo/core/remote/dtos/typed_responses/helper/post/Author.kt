package io.elvizo.core.remote.dtos.typed_responses.helper.post

import ca.b_2

/**
 * Every property defaults to null, so any may be absent; id is kept as a String.
 */
data class Author(
    @b_2("id")
    var id: String? = null,
    @b_2("slug")
    var slug: String? = null,
    @b_2("name")
    var name: String? = null,
    @b_2("first_name")
    var firstName: String? = null,
    @b_2("last_name")
    var lastName: String? = null,
    @b_2("nickname")
    var nickname: String? = null,
    @b_2("url")
    var url: String? = null,
    @b_2("description")
    var description: String? = null,
)
