/*
 * Holds the session id Gson reads from the "session_id" JSON field.
 */
package io.elvizo.core.remote.dtos.typed_responses.response_objects

import com.google.gson.annotations.SerializedName

data class Auth(
        @SerializedName("session_id")
        val sessionId: String? = null
)
