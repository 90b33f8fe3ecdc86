/*
 * Holds a color id and hex text, and turns the text into an Android color int on request.
 */
package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import com.google.gson.annotations.SerializedName

data class Color(
    @SerializedName("color_id") var colorId: Int? = null,
    @SerializedName("color") var color: String? = null
) {
  // The hex value arrives without a leading '#'
  fun getColorInt(): Int? {
    // A null color gives null, and text that parseColor cannot read makes it throw.
    return color?.let { android.graphics.Color.parseColor("#$it") }
  }
}
