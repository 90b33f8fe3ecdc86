/*
 * Banner entry whose id may be null and whose size defaults to 0.
 */
package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import com.google.gson.annotations.SerializedName

data class AdmobBanner(
    @SerializedName("id") var id: String? = null,
    @SerializedName("size") var size: Int = 0
)
