/*
 * Maps one JSON object onto Tweet, turning snake_case keys such as account_id and retweet_count
 * into camelCase properties, with nested Entities and TweetAuthor parsed by their own Gson
 * mappings.
 */
package io.elvizo.core.remote.dtos.typed_responses.response_objects

import com.google.gson.annotations.SerializedName
import io.elvizo.core.remote.dtos.typed_responses.helper.tweet.Entities
import io.elvizo.core.remote.dtos.typed_responses.helper.tweet.TweetAuthor

/**
 * accountId, time and lastRefresh are Long, not Int, so values above 2147483647 still fit.
 */
data class Tweet(
        @SerializedName("id") var id: String? = null,
        @SerializedName("account_id") var accountId: Long? = null,
        @SerializedName("content") var content: String? = null,
        @SerializedName("retweet_count") var retweetCount: Int? = null,
        @SerializedName("favorite_count") var favoriteCount: Int? = null,
        @SerializedName("entities") var entities: Entities? = null,
        @SerializedName("time") var time: Long? = null,
        @SerializedName("last_refresh") var lastRefresh: Long? = null,
        @SerializedName("author") var author: TweetAuthor? = null
)
