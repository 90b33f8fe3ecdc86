/*
 * Wraps the capability list, which stays null when the JSON omits it.
 */
package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import com.google.gson.annotations.SerializedName

data class PlusPayload(
    @SerializedName("capabilities") var capabilities: List<PlusCapability>? = null
)
