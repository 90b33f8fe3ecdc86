/*
 * Holds a tweet's author as read by Gson, mapping keys such as screen_name and followers_count to
 * camelCase properties.
 */
package io.elvizo.core.remote.dtos.typed_responses.helper.tweet

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so an absent count is told apart from zero; id
 * is a Long, and lastUpdate stays an unparsed String.
 */
data class TweetAuthor(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("screen_name")
    var screenName: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("followers_count")
    var followersCount: Int? = null,
    @SerializedName("tweets_count")
    var tweetsCount: Int? = null,
    @SerializedName("avatar_url")
    var avatarUrl: String? = null,
    @SerializedName("last_update")
    var lastUpdate: String? = null
)
