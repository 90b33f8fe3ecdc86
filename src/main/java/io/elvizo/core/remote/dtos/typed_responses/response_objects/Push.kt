/*
 * Maps a JSON object, by Gson's serialized names, to nullable integer fields and a list of
 * Taxonomy groups, each holding TaxonomyChild entries.
 */
package io.elvizo.core.remote.dtos.typed_responses.response_objects

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and absent keys keep null or
 * an empty list.
 */
data class Push(
    @SerializedName("importantOnly") var importantOnly: Int? = null,
    @SerializedName("news") var news: Int? = null,
    @SerializedName("videos") var videos: Int? = null,
    @SerializedName("badge") var badge: Int? = null,
    @SerializedName("type") var type: Int? = null,
    @SerializedName("isDeveloper") var isDeveloper: Int? = null,
    @SerializedName("taxonomies") var taxonomies: List<Taxonomy> = listOf()
)
