/*
 * Gson-mapped logo URLs for the sizes 60, 120 and 200 and for full. The best property picks one of
 * them.
 */
package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import com.google.gson.annotations.SerializedName

data class Logos(@SerializedName("60") var _60: String? = null, @SerializedName("120") var _120: String? = null, @SerializedName("200")
var _200: String? = null,
                 @SerializedName("full")
                 var full: String? = null) {

    /**
     * Prefers full, then 200, 120 and 60. For example, only 120 and 60 set yields the 120 URL, and
     * none set yields null.
     */
    val best: String?
        get() = if (full != null) full else if (_200 != null) _200 else if (_120 != null) _120 else if (_60 != null) _60 else null
}
