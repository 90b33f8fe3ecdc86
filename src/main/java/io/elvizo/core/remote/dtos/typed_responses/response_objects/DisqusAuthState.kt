/*
 * Gson maps the token fields; absent expiresIn and expireTime stay 0, and absent tokens stay null.
 */
package io.elvizo.core.remote.dtos.typed_responses.response_objects

import com.google.gson.annotations.SerializedName

data class DisqusAuthState(
        @SerializedName("access_token")
        var accessToken: String? = null,
        @SerializedName("refresh_token")
        var refreshToken: String? = null,
        @SerializedName("expires_in")
        var expiresIn: Long = 0,
        @SerializedName("expire_time")
        var expireTime: Long = 0
)
