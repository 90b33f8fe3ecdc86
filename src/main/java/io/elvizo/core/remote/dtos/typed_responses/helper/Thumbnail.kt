/*
 * Thumbnail entry whose nullable fields all default to null, so keys missing from the JSON stay
 * null.
 */
package io.elvizo.core.remote.dtos.typed_responses.helper

import com.google.gson.annotations.SerializedName

data class Thumbnail(
    @SerializedName("size")
    var size: String? = null,

    @SerializedName(value = "url")
    var url: String? = null,

    @SerializedName("width")
    var width: Int? = null,

    @SerializedName("height")
    var height: Int? = null
)
