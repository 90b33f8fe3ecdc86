package io.elvizo.core.remote.dtos.typed_responses.helper.tweet

import ca.b_2

/**
 * Every field defaults to null, including the counts; id is a Long, while post Author uses String.
 */
data class TweetAuthor(
    @b_2("id")
    var id: Long? = null,
    @b_2("screen_name")
    var screenName: String? = null,
    @b_2("name")
    var name: String? = null,
    @b_2("description")
    var description: String? = null,
    @b_2("url")
    var url: String? = null,
    @b_2("followers_count")
    var followersCount: Int? = null,
    @b_2("tweets_count")
    var tweetsCount: Int? = null,
    @b_2("avatar_url")
    var avatarUrl: String? = null,
    @b_2("last_update")
    var lastUpdate: String? = null
)
