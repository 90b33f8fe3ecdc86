/*
 * Banner with image and target strings, whose width and height default to 0 when their keys are
 * absent.
 */
package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName("image") var image: String? = null,
    @SerializedName("target") var target: String? = null,
    @SerializedName("width") var width: Int = 0,
    @SerializedName("height") var height: Int = 0
)
