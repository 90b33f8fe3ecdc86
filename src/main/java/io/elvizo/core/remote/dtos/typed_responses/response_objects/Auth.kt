package io.elvizo.core.remote.dtos.typed_responses.response_objects

import ca.b_2

/**
 * sessionId defaults to null, so callers must handle a missing session.
 */
data class Auth(
        @b_2("session_id")
        val sessionId: String? = null
)
