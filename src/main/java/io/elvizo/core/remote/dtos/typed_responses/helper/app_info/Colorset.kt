/*
 * Groups colors under one id, and the colors list starts out empty.
 */
package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import com.google.gson.annotations.SerializedName

data class Colorset(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("colors") var colors: List<Color> = emptyList()
)
