/*
 * Groups the tweet entities Gson reads from JSON under snake_case keys.
 */
package io.elvizo.core.remote.dtos.typed_responses.helper.tweet

import com.google.gson.annotations.SerializedName

/**
 * Lists default to empty, never null; only urls holds structured Url items.
 */
data class Entities(
    @SerializedName("hashtags")
    var hashtags: List<String> = emptyList(),
    @SerializedName("symbols")
    var symbols: List<String> = emptyList(),
    @SerializedName("user_mentions")
    var userMentions: List<String> = emptyList(),
    @SerializedName("urls")
    var urls: List<Url> = emptyList()
)
