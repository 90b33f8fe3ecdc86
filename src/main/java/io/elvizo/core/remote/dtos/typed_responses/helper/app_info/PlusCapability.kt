/*
 * Holds one capability's title, description and icon address from JSON; the icon key maps to
 * iconUrl.
 */
package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import com.google.gson.annotations.SerializedName

data class PlusCapability(
    @SerializedName("title") var title: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("icon") var iconUrl: String? = null,
)
