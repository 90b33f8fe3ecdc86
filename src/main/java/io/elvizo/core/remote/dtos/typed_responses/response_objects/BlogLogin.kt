package io.elvizo.core.remote.dtos.typed_responses.response_objects

import ca.b_2

/**
 * Carries wp_session_id as sessionId; null when the response omits it.
 */
data class BlogLogin(
        @b_2("wp_session_id")
        val sessionId: String? = null
)
