/*
 * Gson-mapped interstitial with target and image URLs. Interval falls back to the Kotlin default
 * of 0.
 */
package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import com.google.gson.annotations.SerializedName

data class InterstitialInfo(
    @SerializedName("target_url") var targetUrl: String? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("interval") var interval: Int = 0
)
