/*
 * Holds one post author as parsed from JSON by Gson, with each @SerializedName mapping a
 * snake_case key such as first_name to its camelCase property.
 */
package io.elvizo.core.remote.dtos.typed_responses.helper.post

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so any key missing from the payload is left null rather than
 * causing an error.
 */
data class Author(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("slug")
    var slug: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("first_name")
    var firstName: String? = null,
    @SerializedName("last_name")
    var lastName: String? = null,
    @SerializedName("nickname")
    var nickname: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("description")
    var description: String? = null,
)
