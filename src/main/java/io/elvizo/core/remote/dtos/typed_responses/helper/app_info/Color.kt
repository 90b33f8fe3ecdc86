package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import ca.JsonName

data class Color(
    @JsonName("color_id") var colorId: Int? = null,
    @JsonName("color") var color: String? = null
) {
  // The hex value arrives without a leading '#'
  fun getColorInt(): Int? {
    // A null color gives null; a malformed value makes parseColor throw IllegalArgumentException.
    return color?.let { android.graphics.Color.parseColor("#$it") }
  }
}
