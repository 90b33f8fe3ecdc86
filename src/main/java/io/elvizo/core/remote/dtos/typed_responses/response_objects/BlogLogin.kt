/*
 * Holds the session id Gson maps from "wp_session_id"; absent means null.
 */
package io.elvizo.core.remote.dtos.typed_responses.response_objects

import com.google.gson.annotations.SerializedName

data class BlogLogin(
        @SerializedName("wp_session_id")
        val sessionId: String? = null
)
