package io.elvizo.core.remote.dtos.typed_responses.response_objects

import ca.b_2

/**
 * expiresIn and expireTime default to 0, unlike the nullable tokens.
 */
data class DisqusAuthState(
        @b_2("access_token")
        var accessToken: String? = null,
        @b_2("refresh_token")
        var refreshToken: String? = null,
        @b_2("expires_in")
        var expiresIn: Long = 0,
        @b_2("expire_time")
        var expireTime: Long = 0
)
