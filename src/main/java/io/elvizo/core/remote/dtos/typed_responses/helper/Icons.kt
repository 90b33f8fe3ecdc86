/*
 * Holds icon strings keyed by size and picks one by preference.
 */
package io.elvizo.core.remote.dtos.typed_responses.helper

import com.google.gson.annotations.SerializedName

data class Icons(
        @SerializedName("60") var _60: String? = null,
        @SerializedName("120") var _120: String? = null,
        @SerializedName("200") var _200: String? = null,
        @SerializedName("full") var full: String? = null
) {

  /**
   * Returns the first non-null of full, 200, 120, 60, so with only _120 and _60 set it gives _120,
   * and null when all are unset.
   */
  fun getBest(): String? {
    if (full != null) return full
    if (_200 != null) return _200
    if (_120 != null) return _120
    return if (_60 != null) _60 else null

  }

}
