package io.elvizo.core.remote.dtos.typed_responses.helper.post

import ca.b_2

/**
 * Numeric fields default to 0, so a missing parent or count reads as 0.
 */
data class Category(
    @b_2("id")
    var id: Int = 0,
    @b_2("blog_id")
    var blogId: Int = 0,
    @b_2("slug")
    var slug: String? = null,
    @b_2("title")
    var title: String? = null,
    @b_2("description")
    var description: String? = null,
    @b_2("parent")
    var parent: Int = 0,
    @b_2("post_count")
    var postCount: Int = 0
)
