/*
 * Wraps the JSON array under the tweets key as a Tweet list.
 */
package io.elvizo.core.remote.dtos.typed_responses.response_objects

import com.google.gson.annotations.SerializedName

data class TweetList(
        @SerializedName("tweets") val tweets: List<Tweet> = listOf()
)
