package io.elvizo.core.remote.dtos.typed_responses.helper.tweet

import ca.b_2

/**
 * Each list defaults to empty, so an absent key yields no entries.
 */
data class Entities(
    @b_2("hashtags")
    var hashtags: List<String> = emptyList(),
    @b_2("symbols")
    var symbols: List<String> = emptyList(),
    @b_2("user_mentions")
    var userMentions: List<String> = emptyList(),
    @b_2("urls")
    var urls: List<Url> = emptyList()
)
