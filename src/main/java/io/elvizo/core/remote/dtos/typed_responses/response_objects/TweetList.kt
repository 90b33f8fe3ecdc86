package io.elvizo.core.remote.dtos.typed_responses.response_objects

import ca.b_2

/**
 * tweets is read-only and defaults to an empty list rather than null.
 */
data class TweetList(
        @b_2("tweets") val tweets: List<Tweet> = listOf()
)
