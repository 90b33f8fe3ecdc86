/*
 * Gson-mapped blog title, description and cover image URL. The JSON key cover fills coverUrl.
 */
package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import com.google.gson.annotations.SerializedName

data class GhostBlogInfo(
    @SerializedName("title") var title: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("cover") var coverUrl: String? = null
)
