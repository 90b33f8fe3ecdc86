package io.elvizo.core.remote.dtos.typed_responses.response_objects

import ca.b_2
import io.elvizo.core.remote.dtos.typed_responses.helper.tweet.Entities
import io.elvizo.core.remote.dtos.typed_responses.helper.tweet.TweetAuthor

/**
 * id is a String while accountId is a Long. time and lastRefresh are Longs whose unit this class
 * does not fix. Every field defaults to null.
 */
data class Tweet(
        @b_2("id") var id: String? = null,
        @b_2("account_id") var accountId: Long? = null,
        @b_2("content") var content: String? = null,
        @b_2("retweet_count") var retweetCount: Int? = null,
        @b_2("favorite_count") var favoriteCount: Int? = null,
        @b_2("entities") var entities: Entities? = null,
        @b_2("time") var time: Long? = null,
        @b_2("last_refresh") var lastRefresh: Long? = null,
        @b_2("author") var author: TweetAuthor? = null
)
