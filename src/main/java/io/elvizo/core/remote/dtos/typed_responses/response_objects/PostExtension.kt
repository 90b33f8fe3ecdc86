/*
 * Gson-mapped name-to-string maps for scripts, snippets and stylesheets; each stays empty when its
 * key is absent from the JSON.
 */
package io.elvizo.core.remote.dtos.typed_responses.response_objects

import com.google.gson.annotations.SerializedName

data class PostExtension(
        @SerializedName("scripts")
        var scripts: Map<String, String> = emptyMap(),
        @SerializedName("snippets")
        var snippets: Map<String, String> = emptyMap(),
        @SerializedName("stylesheets")
        var stylesheets: Map<String, String> = emptyMap()
)
