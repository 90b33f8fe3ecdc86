/*
 * Groups TaxonomyChild entries under a title; Push holds a list of these.
 */
package io.elvizo.core.remote.dtos.typed_responses.response_objects

import com.google.gson.annotations.SerializedName

data class Taxonomy(
        @SerializedName("title") var title: String? = null,
        @SerializedName("childs") var childs: List<TaxonomyChild> = listOf()
)
