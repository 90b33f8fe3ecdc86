/*
 * Holds one post category read from JSON by Gson, with blog_id, parent and post_count mapped to
 * camelCase properties.
 */
package io.elvizo.core.remote.dtos.typed_responses.helper.post

import com.google.gson.annotations.SerializedName

/**
 * Numeric fields default to 0, so a missing parent reads the same as a parent of 0.
 */
data class Category(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("blog_id")
    var blogId: Int = 0,
    @SerializedName("slug")
    var slug: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("parent")
    var parent: Int = 0,
    @SerializedName("post_count")
    var postCount: Int = 0
)
