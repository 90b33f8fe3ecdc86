/*
 * One entry inside a Taxonomy, read from the keys id, type, title, slug and selected, each
 * nullable so absent keys stay null.
 */
package io.elvizo.core.remote.dtos.typed_responses.response_objects

import com.google.gson.annotations.SerializedName

data class TaxonomyChild(
        @SerializedName("id") var id: Int? = null,
        @SerializedName("type") var type: Int? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("slug") var slug: String? = null,
        @SerializedName("selected") var selected: Int? = null
)
